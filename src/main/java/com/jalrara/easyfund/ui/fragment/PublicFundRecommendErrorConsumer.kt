/*
 * Handles a failed recommended-fund request after calling closeResource. HTTP 500 and 502 go
 * straight to resolveFailResponse with an empty message and always count as intercepted. Other
 * HTTP errors have their JSON error body parsed for code and msg, which are reported to analytics
 * with the user's traceId and passed to resolveFailResponse. Non-HTTP errors are only reported and
 * logged. Whenever nothing intercepted the failure, a network-error tip is shown whose action
 * calls retryRequest.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class PublicFundRecommendErrorConsumer(private val fragment: BaseFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        fragment.closeResource()

        var intercept = false
        try {
            // A fixed placeholder stands in for the traceId when user_2 is null.
            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
            if (t is HttpException) {
                if (t.code() == 500 || t.code() == 502) {
                    fragment.resolveFailResponse(t.code(), "")
                    intercept = true
                } else {
                    val resp = t.response()
                    val body = resp?.errorBody()
                    if (body != null) {
                        val errmsg = body.string()
                        val json = JSONObject(errmsg)
                        val code = json.optString("code")
                        // A missing or non-numeric code makes toInt throw; the catch then leaves
                        // intercept false, so the retry tip still appears.
                        val codeInt = code.toInt()
                        val msg = json.optString("msg")
                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errmsg")
                        intercept = fragment.resolveFailResponse(codeInt, msg)
                    }
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${t.message}")
                CommUtils.log("未判断的异常=${t.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!intercept) fragment.showNetworkErrorTip { fragment.retryRequest() }

        CommUtils.log("error=${t.message}")

    }
}
