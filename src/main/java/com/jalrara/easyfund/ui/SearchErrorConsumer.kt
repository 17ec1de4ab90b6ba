/*
 * Handles a failed search request by sorting the error into three cases: HTTP 500 or 502, another
 * HTTP error that carries a body, or any other Throwable. Where a code is known,
 * BaseActivity.resolveFailResponse decides what happens. Parsed error bodies and non-HTTP errors
 * are reported to Umeng with the user's traceId. The activity's resources are always closed.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class SearchErrorConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // When App.instance.user_2 is null, a fixed text is used in place of the traceId.
        val userTraceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        var shouldRetry = false
        try {
            // For 500 and 502 the body is not parsed. shouldRetry is set to true whatever
            // resolveFailResponse returns, so the network tip below is skipped.
            if (t is HttpException && (t.code() == 500 || t.code() == 502)) {
                val code = if (t.code() == 500) 500 else 502
                activity.resolveFailResponse(code, "", showNoNetworkTip)
                shouldRetry = true
            } else if (t is HttpException) {
                if (t.response() != null && t.response()!!.errorBody() != null) {
                    // The error body is read once here. If the body is not JSON, or its "code" is
                    // missing or not numeric (optString gives "" and toInt throws), the catch
                    // below takes the exception and shouldRetry stays false.
                    val errorStr = t.response()!!.errorBody()!!.string()
                    val json = JSONObject(errorStr)
                    val code = json.optString("code").toInt()
                    val msg = json.optString("msg")
                    MobclickAgent.reportError(
                        App.instance,
                        "用户traceId=${userTraceId}, errorMessage=${errorStr}"
                    )
                    shouldRetry = activity.resolveFailResponse(code, msg, showNoNetworkTip)
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=${userTraceId}, errorMessage=${t.message}"
                )
                CommUtils.log("未判断的异常=${t.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Example: a 404 whose handler returns false, while hasCommitRequest is false, shows the
        // tip. Its retry action repeats the request.
        if (!shouldRetry && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(SearchRetryCallback(activity))
        }
        t.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + t.message)
    }
}
