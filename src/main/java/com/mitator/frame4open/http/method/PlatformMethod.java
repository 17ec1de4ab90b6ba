/*
 * Issues platform requests through a PlatformApi Retrofit service built against HttpConst.URL. The
 * config and RTM token calls pass the service's call object to HttpProxy together with a callback.
 * The two getRctToken overloads instead apply the shared Retrofit schedulers and an HttpEntityFun
 * mapping, then subscribe an RxJava Observer directly.
 */
package com.mitator.frame4open.http.method;

import com.mitator.frame4open.http.base.HttpConst;
import com.mitator.frame4open.http.base.RxUtil;
import com.mitator.frame4open.http.bean.RtcToken;
import com.mitator.frame4open.http.fun.HttpEntityFun;
import com.mitator.frame4open.http.retrofit.PlatformRetrofitClient;
import com.mitator.frame4open.http.service.PlatformApi;
import com.mitator.frame4open.http.util.HttpCallback;
import com.mitator.frame4open.http.util.HttpProxy;

import io.reactivex.Observer;

public class PlatformMethod {
    /**
     * Asks PlatformRetrofitClient for its instance on every call instead of caching the service in
     * this class.
     */
    private static PlatformApi provideApi() {
        return PlatformRetrofitClient.getInstance(HttpConst.URL).createService(PlatformApi.class);
    }

    public static void getConfig(HttpCallback rctTokenHttpCallback) {
        HttpProxy.processHttpRequestForEntityResult(provideApi().getConfig(), null, rctTokenHttpCallback);
    }
    public static void getRtmToken(String channelId, String accountName, HttpCallback rctTokenHttpCallback) {
        HttpProxy.processHttpRequestForEntityResult(provideApi().getRtmToken(channelId,accountName), null, rctTokenHttpCallback);
    }

    /**
     * The overloads differ only in the arguments forwarded to getRtcToken. Results and errors
     * reach the caller only through the observer.
     */
    public static void getRctToken(String channelId, String token, String accountName, int tokenTime, Observer<RtcToken> rtcTokenObserver) {
        PlatformRetrofitClient.getInstance(HttpConst.URL).createService(PlatformApi.class).getRtcToken(channelId, token, accountName, tokenTime).compose(RxUtil.applySchedulersForRetrofit()).map(new HttpEntityFun<>()).subscribe(rtcTokenObserver);
    }

    public static void getRctToken(String channelId, String token, Long uid, Observer<RtcToken> rtcTokenObserver) {
        PlatformRetrofitClient.getInstance(HttpConst.URL).createService(PlatformApi.class).getRtcToken(channelId, token, uid).compose(RxUtil.applySchedulersForRetrofit()).map(new HttpEntityFun<>()).subscribe(rtcTokenObserver);
    }
}
