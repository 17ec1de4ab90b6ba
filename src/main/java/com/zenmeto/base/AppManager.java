/*
 * Keeps one stack of activities for the whole process through a single shared instance.
 * addActivity ignores an activity it already holds, and removeActivity drops it, as BaseActivity
 * does in onDestroy.
 */
package com.zenmeto.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The SDK's open screens, in the order they were opened.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
