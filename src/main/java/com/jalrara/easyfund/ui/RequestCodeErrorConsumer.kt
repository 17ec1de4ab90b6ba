/*
 * Handles request failures for the bind-mobile screen. HTTP 500 and 502 go straight to the
 * activity's failure handler and always count as resolved. Other HTTP errors are reported to
 * analytics with their JSON error body and are resolved only if the handler says so. Any other
 * throwable is reported and logged. On every path the activity's resources are closed, a retry tip
 * may be offered, and the login activity's isObtainCode flag is cleared.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

class RequestCodeErrorConsumer<T>(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val loginActivity: LoginBindMobileActivity
) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Used only to tag analytics reports, and a logged-out user gets a fixed placeholder
        // instead of a trace id.
        val traceId = if (App.instance.user == null) "未登录" else App.instance.user!!.traceId
        var resolved = false
        try {
            if (it is HttpException) {
                if (it.code() == 500) {
                    baseActivity.resolveFailResponse(500, "", showNoNetworkTip)
                    resolved = true
                } else if (it.code() == 502) {
                    baseActivity.resolveFailResponse(502, "", showNoNetworkTip)
                    resolved = true
                } else if (it.response() != null && it.response()!!.errorBody() != null) {
                    // string() consumes the error body, so it is read exactly once here and reused
                    // for both parsing and reporting.
                    val string = it.response()!!.errorBody()!!.string()
                    val json = JSONObject(string)
                    // A missing or non-numeric code makes toInt throw. The catch below swallows
                    // that, so resolved stays false and the retry tip can appear.
                    val statusCode = json.optString("code").toInt()
                    val msg = json.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$string");
                    resolved = baseActivity.resolveFailResponse(statusCode, msg, showNoNetworkTip)
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${it.message}");
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!resolved) {
            // The retry tip is suppressed while the activity reports hasCommitRequest.
            if (!baseActivity.hasCommitRequest) {
                baseActivity.showNetworkErrorTip(
                    RequestInviteCodeRetryAction(
                        baseActivity
                    )
                )
            }
        }
        it.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=${it.message}")
        loginActivity.isObtainCode = false;
    }
}
