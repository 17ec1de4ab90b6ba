/*
 * Handles errors from a BaseActivity request stream. HTTP errors become a code and message for
 * resolveFailResponse, and any other throwable is reported to analytics and logged. When flag ends
 * up false and hasCommitRequest is false, a network error tip with a retry action appears.
 * closeResource runs for every error.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class InvestorCommitErrorConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {

        var flag = true
        try {
            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
            if (it is HttpException) {
                // For 500 and 502 the result of resolveFailResponse is discarded, so flag stays
                // true and no retry tip is shown.
                if (it.code() == 500 || it.code() == 502) {
                    activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                } else if (it.response() != null && it.response()!!.errorBody() != null) {
                    val errorMessage = it.response()!!.errorBody()!!.string()
                    val jsonObject = JSONObject(errorMessage)
                    // optString returns an empty string for a missing code, so a body like
                    // {"msg":"x"} makes toInt throw. The catch below then sets flag to false.
                    val code = jsonObject.optString("code").toInt()
                    val msg = jsonObject.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${errorMessage}")
                    flag = activity.resolveFailResponse(code, msg, showNoNetworkTip)
                } else {
                    flag = false
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
                flag = false
            }
        } catch (e: Exception) {
            flag = false
            e.printStackTrace()
        }
        if (!flag && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip {
                activity.retryRequest()
            }
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
