package com.zenmeto.util;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.zenmeto.net.Url;

/**
 * Hands the service session (Url.COOKIE) on to the web page at Url.Web_URL.
 */
public class TokenUtil {

    /** Sets each cookie of Url.COOKIE ("name=value; name2=value2") for Url.Web_URL in the WebView. */
    public static void setCookie() {
        if (TextUtils.isEmpty(Url.COOKIE) || TextUtils.isEmpty(Url.Web_URL)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookie : Url.COOKIE.split(";")) {
            if (!TextUtils.isEmpty(cookie.trim())) {
                cookieManager.setCookie(Url.Web_URL, cookie.trim());
            }
        }
        cookieManager.flush();
    }
}
