/*
 * Reads the connection state through the ConnectivityManager NetworkInfo API, and the OS brand and
 * version through reflection, so vendor and hidden classes are never needed at compile time. Every
 * method answers plainly and never throws. A missing connectivity service counts as no network,
 * and a failed reflective lookup gives false or "".
 */
package com.zenmeto.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Network state and the system facts written into the recording log.
 */
public class NetWorkUtils {

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null here means no network, both for checkoutNetWork and for getNetworkType.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** True when a network is connected. */
    @SuppressWarnings("deprecation")
    public static boolean checkoutNetWork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE", "ETHERNET", another type's name, or "NONE". */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected also reports "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            default:
                // Any other type is reported by the system's own name for it.
                return info.getTypeName();
        }
    }

    /** True on HarmonyOS, which names itself through com.huawei.system.BuildEx. */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is static, so the receiver passed to invoke is ignored.
            Object osBrand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(osBrand));
        } catch (Throwable e) {
            return false;
        }
    }

    /** The HarmonyOS version from the system property hw_sc.build.platform.version, or "". */
    public static String getHarmonyVersion() {
        try {
            // SystemProperties is a hidden class reached by reflection, and its static get ignores
            // the receiver.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            String version = (String) get.invoke(systemProperties, "hw_sc.build.platform.version");
            // Both a null and an empty property value come back as "".
            return TextUtils.isEmpty(version) ? "" : version;
        } catch (Throwable e) {
            return "";
        }
    }
}
