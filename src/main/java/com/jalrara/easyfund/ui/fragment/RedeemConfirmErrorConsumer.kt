/*
 * Turns a failed redemption-confirmation request into UI feedback after calling closeResource. A
 * 500 or 502 is passed to resolveFailResponse and marked handled. Any other HTTP error body is
 * read as JSON, logged to analytics with the traceId, and its code and msg are given to
 * resolveFailResponse, whose result decides interception. Non-HTTP throwables are reported and
 * logged only. If interception stays false, including when parsing throws, the fragment shows a
 * network-error tip that retries the request.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RedeemConfirmErrorConsumer(private val fragment: BaseFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        fragment.closeResource()

        var intercept = false
        try {
            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
            if (t is HttpException) {
                if (t.code() == 500 || t.code() == 502) {
                    fragment.resolveFailResponse(t.code(), "")
                    intercept = true
                } else {
                    val resp = t.response()
                    val body = resp?.errorBody()
                    // With no error body, intercept stays false and only the generic tip is shown.
                    if (body != null) {
                        val errmsg = body.string()
                        val json = JSONObject(errmsg)
                        val code = json.optString("code")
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
