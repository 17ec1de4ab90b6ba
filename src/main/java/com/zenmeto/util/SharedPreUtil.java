package com.zenmeto.util;

import android.content.Context;

/**
 * The SDK's own settings file. Writes are synchronous, so that CrashHandler's last write
 * lands before the process ends.
 */
public class SharedPreUtil {

    private static final String FILE_NAME = "meix_config";

    public static String getPrefString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
