/*
 * Handles a failed request for a BaseActivity by reporting it to Umeng analytics with the user's
 * trace id and letting the activity resolve the server's error code. If nothing marks the error as
 * handled and the activity has no committed request, it falls back to a retry tip. closeResource
 * is called on every path afterwards.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

class ExecuteRequestErrorConsumer<T>(private val activity: BaseActivity, private val showNoNetworkTip: Boolean):
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        val showNetworkErrorTip = showNoNetworkTip
        val user = App.instance.user_2
        // The placeholder stands in for the trace id when no user is logged in, so the error
        // report is still sent.
        val traceId = if (user == null) "未登录" else user.traceId
        // True means the error was handled, and only then is the generic retry tip skipped.
        var isHasError = false
        try {

            if (it is HttpException) {
                if (it.code() == 500 || it.code() == 502) {
                    // Server errors count as handled whatever resolveFailResponse returns
                    activity.resolveFailResponse(it.code(), "" ,showNetworkErrorTip)
                    isHasError = true
                } else if(it.response()?.errorBody() != null){
                    // string() consumes the body stream, so the body is read once and reused for
                    // both parsing and reporting.
                    val errorBody = it.response()?.errorBody()!!.string()
                    val jsonObject = JSONObject(errorBody)
                    // A missing or non-numeric "code" gives "" or bad text to toInt(), which
                    // throws; for example {"msg":"x"} ends in the catch below.
                    val code = jsonObject.optString("code").toInt()
                    val msgTip = jsonObject.optString("msg")

                    MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=$errorBody")

                    isHasError = activity.resolveFailResponse(code, msgTip, showNetworkErrorTip)
                }
            } else {

                // Non-HTTP throwables are only reported and logged, which leaves the error
                // unhandled.
                MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any parse or handling failure resets the flag, so the retry tip still appears.
            isHasError = false
        }
        if(!isHasError && !activity.hasCommitRequest){
            activity.showNetworkErrorTip(RetryTipAction(activity))
        }
        it.printStackTrace()
        // This runs after the tip is shown, whether or not the error was handled.
        activity.closeResource()

        CommUtils.log("error=${it.message}")
    }
}
