/*
 * Handles a failed invite-code request in two steps. resolveError maps the throwable to a server
 * code and message for activity.resolveFailResponse, returning false when it cannot. accept then
 * offers a RequestInviteCodeRetryAction through the network error tip if nothing was handled and
 * activity.hasCommitRequest is false.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Description: 请求失败
 *
 * @param activity
 * @param showNoNetworkTip 断网提示
 */
class RequestInviteCodeErrorHandler(private val activity: BaseActivity, private val showNoNetworkTip: Boolean) :
    Consumer<Throwable> {
    /**
     * Description: 处理异常
     *
     * @param error 异常对象
     * @return 是否正确处理
     */
    private fun resolveError(error: Throwable): Boolean {
        return try {
            // traceId falls back to a fixed placeholder when no user is logged in; the outer try
            // guards only this lookup.
            val traceId = if (App.instance.user == null) "未登录" else App.instance.user!!.traceId
            try {
                if (error is HttpException) {
                    // 500 and 502 return true whatever resolveFailResponse decides.
                    if (error.code() == 500 || error.code() == 502) {
                        activity.resolveFailResponse(error.code(), "", showNoNetworkTip)
                        return true
                    } else {
                        if (error.response() != null && error.response()!!.errorBody() != null) {
                            val errorMessage = error.response()!!.errorBody()!!
                                .string()
                            val jsonObject = JSONObject(errorMessage)
                            // optString gives an empty string for a missing code, and toInt on
                            // that throws, so such bodies end in the inner catch as unhandled.
                            val code = jsonObject.optString("code").toInt()
                            val msg = jsonObject.optString("msg")
                            MobclickAgent.reportError(
                                App.instance,
                                "用户traceId=$traceId, errorMessage=$errorMessage"
                            )
                            return activity.resolveFailResponse(code, msg, showNoNetworkTip)
                        } else {
                            return false
                        }
                    }
                } else {
                    // Non-HTTP errors are reported and logged but never resolved, so they always
                    // lead to the retry tip unless a request is committed.
                    MobclickAgent.reportError(
                        App.instance,
                        "用户traceId=$traceId, errorMessage=${error.message}"
                    )
                    CommUtils.log("未判断的异常=${error.message}")
                    return false
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun accept(it: Throwable) {
        if (!resolveError(it)) {
            if (!activity.hasCommitRequest) {
                activity.showNetworkErrorTip(RequestInviteCodeRetryAction(activity))
            }
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
