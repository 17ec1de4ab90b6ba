package com.zenmeto.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects across runs: each one is written with Java serialization, Base64
 * encoded, into the preferences file preName under keyName + "_" + id.
 */
public class MStorageDataUtil {

    private static Context appContext;

    /** Called once at start-up (MXZenmeToBase.init); later calls may then pass any context. */
    public static void initStorageUtils(Context context) {
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences preferences(Context context, String preName) {
        Context owner = appContext != null ? appContext : context.getApplicationContext();
        return owner.getSharedPreferences(preName, Context.MODE_PRIVATE);
    }

    public static void saveHistoryData(Context context, String preName, String keyName, String id, Object data) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(data);
            out.close();
            preferences(context, preName).edit()
                    .putString(keyName + "_" + id, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
                    .apply();
        } catch (Exception e) {
            Log.e("MStorageDataUtil", "saving " + keyName + " failed", e);
        }
    }

    public static void removeHistoryData(Context context, String preName, String keyName, String id) {
        preferences(context, preName).edit().remove(keyName + "_" + id).apply();
    }

    /** The object kept under the key, or null when there is none or it can't be read. */
    public static Object getHistoryData(Context context, String preName, String keyName, String id) {
        String saved = preferences(context, preName).getString(keyName + "_" + id, null);
        if (saved == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            Log.e("MStorageDataUtil", "reading " + keyName + " failed", e);
            return null;
        }
    }
}
