package com.mitator.frame4open.http.base;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;

/**
 * The open platform's settings. Its address and the key and IV of its token request are not
 * fixed here: they are read from the system properties ttd.open.url, ttd.open.key and ttd.open.iv,
 * or set on these fields, by whoever starts the app. URL ends with "/".
 */
public class HttpConst {

    public static String URL = System.getProperty("ttd.open.url", "");

    public static String KEY = System.getProperty("ttd.open.key", "");

    public static String IV = System.getProperty("ttd.open.iv", "");

    /** Set by OpenEngine.init. */
    public static String APPID = "";

    public static String APPKEY = "";

    /**
     * What each platform request says about its sender. It stays the same between calls, since
     * the request's digest and its encrypted body are made from it separately.
     */
    public static String getRequestInfo() {
        JSONObject info = new JSONObject();
        info.put("appId", APPID);
        info.put("os", "android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        return info.toJSONString();
    }
}
