package com.mitator.frame4open;

import android.content.Context;
import android.text.TextUtils;

import com.mitator.frame4open.http.base.HttpConst;

/**
 * The open platform's entry: holds the app id that every platform request is made for.
 */
public class OpenEngine {
    private static OpenEngine instance;

    public static synchronized OpenEngine getInstance() {
        if (instance == null) {
            instance = new OpenEngine();
        }
        return instance;
    }

    /**
     * For an app id set before (by {@link #init(String, boolean)}); false if there is none.
     */
    public boolean init(Context context) {
        return !TextUtils.isEmpty(HttpConst.APPID);
    }

    /**
     * Sets the app id, which is also the app's key with the platform; false for an empty one.
     * The platform's address is a setting ({@link HttpConst#URL}), so useTest chooses nothing here.
     */
    public boolean init(String appId, boolean useTest) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        HttpConst.APPID = appId;
        HttpConst.APPKEY = appId;
        return true;
    }
}
