/*
 * Handles a failed request for an activity. HTTP 500/502 and HTTP errors that carry a JSON body
 * are passed to the activity's resolveFailResponse. Any other error is reported to Umeng analytics
 * with the user's trace id. If nothing marked the error handled and the activity has no committed
 * request, a network-error tip offering retry is shown, and logging and closeResource then run.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class CheckUpgradeErrorConsumer<T>(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        var isDealed = false
        try {
            // Falls back to a fixed placeholder string when no user is logged in, so the report is
            // still sent.
            val traceId: String? =
                App.getInstance().user.let {
                    if (it == null) "未登录" else it.traceId
                }

            if (error is HttpException) {
                if (error.code() == 500 || error.code() == 502) {
                    // A server error counts as handled whatever resolveFailResponse returns
                    activity.resolveFailResponse(error.code(), "", showNoNetworkTip)
                    isDealed = true
                } else {
                    if (error.response() != null && error.response()!!.errorBody() != null) {
                        val errorBody: String = error.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(errorBody)
                        // A body that is not JSON, or a code that is not an integer (for example
                        // an empty string), throws here. The catch below swallows it, isDealed
                        // stays false, and the retry tip can appear.
                        val code = jsonObject.optString("code").toInt()
                        val msg = jsonObject.optString("msg")
                        MobclickAgent.reportError(
                            App.getInstance(),
                            "用户traceId=" + traceId + ", errorMessage=" + errorBody
                        )
                        isDealed = activity.resolveFailResponse(code, msg, showNoNetworkTip);
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.getInstance(),
                    "用户traceId=" + traceId + ", errorMessage=" + error.message
                )
                CommUtils.log("未判断的异常=" + error.message);
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
        // This check is reached even when the try block threw.
        if (!isDealed && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip { activity.retryRequest() }
        }

        // These steps run on every path, so closeResource is called once per error.
        error.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + error.message)
    }
}
