/*
 * Handles a failed request for a BaseActivity by sorting the Throwable into server errors,
 * business errors and other errors. HTTP 500 and 502 go straight to activity.resolveFailResponse
 * with an empty message. Other HTTP errors with a body have the JSON code and msg parsed out, are
 * reported to Umeng with the user's traceId, and are handed to resolveFailResponse, whose result
 * records whether a tip was shown. Non-HTTP errors are only reported and logged. Afterwards a
 * retryable network-error tip appears when no tip was shown and activity.hasCommitRequest is
 * false, then the activity's resources are closed.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 自定义异常处理
 */
class ForgetPwdResetErrorConsumer(val activity: BaseActivity, val showNoNetworkTip: Boolean) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        // A fixed not-logged-in label stands in when there is no user_2, so reports still carry a
        // traceId field.
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        var hasTip = false
        try {
            if (it is HttpException) { //HTTP请求错误
                // For these codes the tip counts as shown whatever resolveFailResponse does.
                if (it.code() == 500 || it.code() == 502) { //500 502,认为是服务端错误
                    activity.resolveFailResponse(
                        it.code(), "", showNoNetworkTip
                    )
                    hasTip = true
                } else if (it.response()?.errorBody() != null) { //响应体不为空,以此判断业务错误
                    //可在后台查看用户的接口请求情况
                    val errorMessage: String?
                    try {
                        errorMessage = it.response()!!.errorBody()!!.string()
                        //构建JSONObject,解析返回数据中的code和msg
                        val json = JSONObject(errorMessage)
                        // optString gives an empty string for a missing code, so toInt throws. The
                        // catch then leaves hasTip false, and the generic tip is shown.
                        val code = json.optString("code").toInt()
                        val msg = json.optString("msg")
                        MobclickAgent.reportError(
                            App.instance, "用户traceId=$traceId, errorMessage=$errorMessage"
                        )
                        hasTip = activity.resolveFailResponse(code, msg, showNoNetworkTip)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.instance, "用户traceId=$traceId, errorMessage=${it.message}"
                )
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs after the outer catch, so a parse or reporting failure still reaches the
        // fallback tip.
        if (!hasTip && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(RetryRequestAction(activity))
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
