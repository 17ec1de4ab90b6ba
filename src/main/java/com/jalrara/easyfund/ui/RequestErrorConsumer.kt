/*
 * Turns an RxJava request error into either a handled failure or a retry tip. HTTP 500 and 502 go
 * to resolveFailResponse and count as handled. Other HTTP errors with a body are parsed as JSON
 * for code and msg and reported to analytics, and then resolveFailResponse decides. Anything else
 * is reported and left unhandled. After that the stack trace is printed and closeResource runs.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RequestErrorConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
): Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // When user_2 is null, a fixed label replaces the trace id in reports.
        val traceId = App.instance.user_2.let { if (it == null) "\u672a\u767b\u5f55" else it.traceId }
        val hasService = try {
            if (throwable is HttpException) {
                if (throwable.code() == 500 || throwable.code() == 502) {
                    activity.resolveFailResponse(throwable.code(), "", showNoNetworkTip)
                    true
                } else if (throwable.response() != null &&
                    throwable.response()!!.errorBody() != null) {
                    val body = throwable.response()!!.errorBody()!!.string()
                    val obj = JSONObject(body)
                    // A missing or non-numeric code makes toInt throw, and the catch then yields
                    // false.
                    val code = obj.optString("code").toInt()
                    val msg = obj.optString("msg")
                    MobclickAgent.reportError(App.instance, "\u7528\u6237traceId=$traceId, errorMessage=$body")
                    activity.resolveFailResponse(code, msg, showNoNetworkTip)
                } else {
                    false
                }
            } else {
                MobclickAgent.reportError(App.instance, "\u7528\u6237traceId=$traceId, errorMessage=${throwable.message}")
                CommUtils.log("\u672a\u5224\u65ad\u7684\u5f02\u5e38=${throwable.message}")
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // Unhandled errors offer a retry unless hasCommitRequest is set.
        if (!hasService && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip {
                activity.retryRequest()
            }
        }
        throwable.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${throwable.message}")
    }
}
