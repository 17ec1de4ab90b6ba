/*
 * Handles a failed mobile-code request by sorting the Throwable into an HTTP 500/502, an HTTP
 * failure with a JSON error body, or anything else. Codes go to resolveFailResponse; the finally
 * block then decides on the retryable network tip, closes the resource and logs, whichever branch
 * returned.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

internal class AddCardRequestMobileCodeErrorConsumer<T : Any>(
    private val executeRequest: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<T> {

    override fun accept(t: T) {
        t as Throwable
        var handled = false
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId

        try {
            if (t is HttpException) {
                handled = true
                // With 500 or 502 the body is not parsed and handled stays true, so no tip
                // follows, whatever resolveFailResponse returns.
                val code = if (t.code() == 500 || t.code() == 502) {
                    t.code()
                } else when (t.response()?.errorBody()) {
                    // No error body to inspect: treat as unhandled
                    null -> {
                        handled = false
                        return
                    }
                    else -> {
                        val str = t.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(str)
                        // A missing or non-numeric "code" makes toInt throw, and the catch turns
                        // that into handled = false.
                        val codeTemp = jsonObject.optString("code").toInt()
                        val msg = jsonObject.optString("msg")
                        MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + str)
                        // Here handled follows resolveFailResponse, so a false result still leads
                        // to the tip.
                        handled = executeRequest.resolveFailResponse(codeTemp, msg, showNoNetworkTip)
                        return
                    }
                }

                executeRequest.resolveFailResponse(code, "", showNoNetworkTip)
                return
            }

            MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + t.message)
            CommUtils.log("未判断的异常=" + t.message)
        } catch (e: Exception) {
            e.printStackTrace()
            handled = false
        } finally {
            // The tip is skipped when hasCommitRequest is set; for example, a timeout leaves
            // handled false and shows it, while a 502 does not.
            if (!handled && !executeRequest.hasCommitRequest) executeRequest.showNetworkErrorTip(AddCardMobileCodeRetryAction(executeRequest))
            t.printStackTrace()
            executeRequest.closeResource()
            CommUtils.log("error=" + t.message)
        }
    }
}
