package com.zenmeto.util;

/**
 * Status bar look of the SDK's screens (read by BaseActivity).
 */
public class StatusBarUtil {

    /** True for dark status bar text on a light bar. */
    public static boolean isStatusBarLight;
}
