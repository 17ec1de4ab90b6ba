/*
 * Error handler for the user-info request, with the same flow as the raise-account handler. HTTP
 * errors count as handled unless parsing fails or resolveFailResponse rejects the server's code.
 * Other throwables are reported to Umeng with the trace id and left unhandled.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RequestUserInfoErrorConsumer(private val baseActivity: BaseActivity
                                   , private val showNoNetworkTip: Boolean
): Consumer<Throwable> {

    override fun accept(it: Throwable) {
        var commitRequest: Boolean = false
        try {
            // Without user_2, the report uses a not-logged-in label instead of a trace id.
            val traceId = if (App.instance.user_2 == null) "未登录" else {
                App.instance.user_2!!.traceId
            }
            if (it is HttpException) {
                commitRequest = true
                if (it.code() == 500) {
                    baseActivity.resolveFailResponse(500, "", showNoNetworkTip)
                } else if (it.code() == 502) {
                    baseActivity.resolveFailResponse(502, "", showNoNetworkTip)
                } else if (it.response() != null && it.response()!!.errorBody() != null) {
                    // The error body is read once here and parsed as JSON with code and msg
                    // fields, and invalid JSON throws into the catch.
                    val errorMessage = it.response()!!.errorBody()!!.string()
                    val json = JSONObject(errorMessage)
                    val code = json.optString("code").toInt()
                    val msg = json.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${errorMessage}")
                    commitRequest = baseActivity.resolveFailResponse(code, msg, showNoNetworkTip)
                } else {
                    commitRequest = false
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
            }

        } catch (e: Exception) {
            commitRequest = false
            e.printStackTrace()
        }

        // The retry tip calls retryRequest. It is skipped when the failure was handled or when the
        // activity already has a committed request.
        if (!commitRequest && !baseActivity.hasCommitRequest) {
            baseActivity.showNetworkErrorTip { baseActivity.retryRequest() }
        }
        it.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
