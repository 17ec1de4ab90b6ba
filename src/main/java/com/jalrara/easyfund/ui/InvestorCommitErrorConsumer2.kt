/*
 * Turns a thrown error into user feedback for a BaseActivity. HTTP failures are parsed into a code
 * and message for resolveFailResponse, and other throwables are sent to analytics and logged. An
 * unhandled result (flag false) shows a network error tip that retries, unless hasCommitRequest is
 * true. closeResource and logging follow in all cases.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class InvestorCommitErrorConsumer2(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {

        var flag = true
        try {
            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
            if (it is HttpException) {
                // Gateway-style codes skip body parsing, and flag keeps its initial true because
                // the call's result is not stored.
                if (it.code() == 500 || it.code() == 502) {
                    activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                } else if (it.response() != null && it.response()!!.errorBody() != null) {
                    val errorMessage = it.response()!!.errorBody()!!.string()
                    val jsonObject = JSONObject(errorMessage)
                    // A missing or non-numeric code field throws here. For example, "" fails
                    // toInt, and the catch marks the error as unhandled.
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
