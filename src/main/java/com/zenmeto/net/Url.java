package com.zenmeto.net;

/**
 * Addresses of the double-recording service. The app sets them at run time: BASE_URL from the
 * order unless the system property zenmeto.url names another (MeiXWebViewActivity), Web_URL from the service's reply, COOKIE from the service or the
 * page (sent as the Cookie header of every request).
 */
public class Url {

    public static String BASE_URL;

    public static String COOKIE;

    public static String Web_URL;
}
