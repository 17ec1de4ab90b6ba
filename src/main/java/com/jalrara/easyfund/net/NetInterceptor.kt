/*
 * OkHttp interceptor that rebuilds each outgoing request with extra headers before passing it down
 * the chain. It adds keep-alive, a token from App.instance when that token is non-empty, a trace
 * header with CommUtils.getCommonParams() serialized as JSON, and channelNo from Cache with "101"
 * as the default. The rest of the chain's response is returned unchanged.
 */
package com.jalrara.easyfund.net

import com.alibaba.fastjson.JSON
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url().toString()
        val modifiedUrl = originalRequest.newBuilder().url(url).build()
        val builder = modifiedUrl.newBuilder()
        builder.apply {
            // addHeader appends rather than replaces, so a header already on the request ends up
            // with two values.
            addHeader("Connection", "keep-alive")
            // The trust-result upload endpoint is sent without the token header
            if (!CommUtils.isEmpty(App.instance.token) &&
                    !url.contains("api/v2/trade/material/deposit/upload/trust/result"))
                addHeader("token", App.instance.token)
            addHeader("trace", JSON.toJSONString(CommUtils.getCommonParams()))
            addHeader("channelNo", Cache.get("channelNo", "101"))
        }
        val response = chain.proceed(builder.build())
        return response
    }
}
