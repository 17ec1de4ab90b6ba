/*
 * Handles an error from the order-cancel request. An HTTP error is turned into a code and message
 * and passed to the activity's resolveFailResponse. Any other throwable is reported to Umeng with
 * the user's traceId and logged. If nothing resolved the failure and activity.hasCommitRequest is
 * false, a network-error tip is shown whose retry goes through RetryRequestAction. On every path
 * it then prints the stack trace, closes the activity's resource and logs the message.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class CancelOrderErrorConsumer<T>(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // With no user_2 the fixed label stands in for the traceId, so the report always carries
        // one.
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        var handled = false
        try {
            if (throwable is HttpException) {
                if (throwable.code() == 500 || throwable.code() == 502) {
                    // 500/502 count as handled whatever resolveFailResponse returns
                    activity.resolveFailResponse(throwable.code(), "", showNoNetworkTip)
                    handled = true
                } else {
                    if (throwable.response() != null && throwable.response()!!
                            .errorBody() != null
                    ) {
                        val errorMessage = throwable.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(errorMessage)
                        // A missing code makes optString return an empty string, and toInt then
                        // throws; the catch below swallows it, handled stays false and the retry
                        // tip can appear.
                        val code = jsonObject.optString("code").toInt()
                        val msg = jsonObject.optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=$errorMessage"
                        )
                        // A false result means the activity did not deal with this code, which
                        // leads to the retry tip below.
                        handled = activity.resolveFailResponse(code, msg, showNoNetworkTip)
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=" + traceId + ", errorMessage=" + throwable.message
                )
                CommUtils.log("未判断的异常=" + throwable.message)
            }
        } catch (e: Exception) {
            // Read or parse failures are only printed, so the tip check and cleanup below still
            // run.
            e.printStackTrace()
        }
        // Example: a 404 whose body code resolveFailResponse returns false for, with
        // hasCommitRequest false, shows the tip.
        if (!handled && !activity.hasCommitRequest)
            activity.showNetworkErrorTip(RetryRequestAction(activity))

        throwable.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + throwable.message)
    }
}
