/*
 * Logs at error level; String.valueOf makes a null message log as "null".
 */
package com.mitator.frame4open.http.util;

import android.util.Log;

public class LogUtil {

    public static void loge(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
