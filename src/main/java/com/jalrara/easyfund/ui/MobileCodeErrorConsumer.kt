/*
 * Turns a failed Rx request into feedback on the given activity. The activity resolves HTTP 500
 * and 502 at once, and the consumer counts them as resolved. Other HTTP errors have their body
 * read as JSON with code and msg, are reported to Umeng with the user's trace id, and the activity
 * decides if they are resolved. Other throwables, missing bodies and parse failures are
 * unresolved. After every path the stack trace is printed, the activity's resources are closed and
 * the message is logged.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class MobileCodeErrorConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // With no user_2 set, a fixed label takes the place of the trace id.
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        val isResolved: Boolean = try {
            if (t is retrofit2.HttpException) {
                if (t.code() == 500 || t.code() == 502){
                    // Server errors count as handled, whatever the result
                    activity.resolveFailResponse(t.code(), "", showNoNetworkTip)
                    true
                } else if (t.response() == null || t.response()!!.errorBody() == null) {
                    false
                } else {
                    val errorMessage = t.response()!!.errorBody()!!.string()
                    val errorObj = JSONObject(errorMessage)
                    val responseCode = errorObj.optString("code")
                    val responseMessage = errorObj.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorMessage")
                    // If code is empty or not numeric, toInt throws and the catch below marks the
                    // error unresolved.
                    activity.resolveFailResponse(responseCode.toInt(), responseMessage, showNoNetworkTip)
                }
            } else {
                    MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${t.message}")
                    CommUtils.log("未判断的异常=${t.message}");
                    false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // The retry prompt appears only when nothing resolved the error and hasCommitRequest is
        // false; tapping it calls retryRequest.
        if (!isResolved && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip { activity.retryRequest() }
        }
        t.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${t.message}")
    }
}
