// Stand-in for Umeng share (com.umeng.socialize), which no registry serves: the WeChat app keys and
// the file provider authority that sharing uses.
package com.umeng.socialize;

public final class PlatformConfig {
    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String wxFileProvider;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
