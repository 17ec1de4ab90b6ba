package com.mitator.qarecordlib.http.method;

import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.frame4open.http.retrofit.PlatformRetrofitClient;
import com.mitator.frame4open.http.service.PlatformApi;
import com.mitator.frame4open.http.util.HttpCallback;
import com.mitator.frame4open.http.util.HttpProxy;

/**
 * The open platform's calls that the recording makes.
 */
public class OpenMethod {

    /**
     * The users in an RTC channel; the callback gets the reply's JSON object.
     */
    public static void queryUsers(String appId, String channelName, HttpCallback callback) {
        HttpProxy.processHttpRequestForEntityResult(PlatformRetrofitClient.getInstance(HttpConst.URL)
                .createService(PlatformApi.class).queryUsers(appId, channelName), null, callback);
    }
}
