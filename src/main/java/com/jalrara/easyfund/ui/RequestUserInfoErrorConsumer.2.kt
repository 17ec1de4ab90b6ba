/*
 * Handles failures of the user info request. HTTP 500 and 502 go to the activity's failure handler
 * and are treated as resolved. Other HTTP errors are resolved only if the handler accepts the code
 * parsed from the JSON error body. Other throwables are reported to analytics and logged. When
 * nothing resolved the failure, a user-info retry tip is offered, and resources are closed on
 * every path.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

class RequestUserInfoErrorConsumer<T>(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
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
                    // string() consumes the body, so it is read once and reused for parsing and
                    // the analytics report.
                    val string = it.response()!!.errorBody()!!.string()
                    val json = JSONObject(string)
                    // A missing or non-numeric code throws here, and the catch below leaves
                    // resolved false, which leads to the retry tip.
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
            // The tip is not shown while the activity reports hasCommitRequest.
            if (!baseActivity.hasCommitRequest) {
                baseActivity.showNetworkErrorTip(
                    RequestUserInfoRetryAction(
                        baseActivity
                    )
                )
            }
        }
        it.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
