/*
 * Handles an Rx error from a request made by a BaseActivity. HTTP errors become a code and message
 * for the activity's resolveFailResponse to judge, and other errors are reported to Umeng with the
 * user's traceId. If nothing resolved the error and the activity has no committed request, a
 * network-error tip with a retry action is shown. The activity's closeResource is then called. The
 * type parameter T is not used in the body.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class InitViewFailureConsumer<T>(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Becomes true only for 500/502 or when resolveFailResponse accepts the parsed code; every
        // other path, including an exception, leaves it false.
        var isResolveError: Boolean
        isResolveError = try {
            // A fixed placeholder replaces the traceId when no user is set; the value only appears
            // in the Umeng report text.
            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
            if (throwable is HttpException) {
                // 500 and 502 are reported without a message and count as handled
                if (throwable.code() == 500 || throwable.code() == 502) {
                    activity.resolveFailResponse(
                        if (throwable.code() == 500) 500 else 502,
                        "",
                        showNoNetworkTip
                    )
                    true
                } else if (throwable.response() != null && throwable.response()!!
                        .errorBody() != null
                ) {
                    // The error body is read once, and the same raw text is both parsed and sent
                    // in the report.
                    val message = throwable.response()!!.errorBody()!!.string()
                    val json = JSONObject(message)
                    // optString gives "" for a missing key, and "".toInt() throws
                    // NumberFormatException; the catch below turns that, or invalid JSON, into
                    // false.
                    val code = json.optString("code").toInt()
                    val msg = json.optString("msg")
                    MobclickAgent.reportError(
                        App.instance,
                        "用户traceId=$traceId, errorMessage=$message"
                    )
                    activity.resolveFailResponse(code, msg, showNoNetworkTip)
                } else {
                    // An HTTP error with no response or no error body counts as unresolved.
                    false
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=$traceId, errorMessage=" + throwable.message
                )
                CommUtils.log("未判断的异常=" + throwable.message)
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // Only unresolved errors on an activity without a committed request get the retry tip,
        // whose action calls retryRequest.
        if (!isResolveError && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip { activity.retryRequest() }
        }
        throwable.printStackTrace()
        // Called after the tip decision, whichever branch ran.
        activity.closeResource()
        CommUtils.log("error=" + throwable.message)
    }
}
