/*
 * Handles a failed hot-search request. It reports the error and lets
 * BaseActivity.resolveFailResponse decide whether it is handled: 500/502 always count as handled,
 * and other HTTP errors count only if resolveFailResponse returns true for the code parsed from
 * the body. Non-HTTP Throwables are logged and reported with the traceId. Unhandled errors may
 * show a retry tip that calls retryRequest, and closeResource follows on every path.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 热搜数据请求异常的处理
 */
@Suppress("UNCHECKED_CAST")
class RequestBaseDataRetryErrorConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        var hasReported = false

        try {
            // Falls back to a fixed label for logged-out users so MobclickAgent still gets a
            // traceId field.
            val traceId = if (App.instance.user == null) {
                "未登录"
            } else {
                val user = App.instance.user!!
                user.traceId
            }
            if (it is HttpException) {
                if (it.code() == 500 || it.code() == 502) {
                    // 500/502 交给 activity 处理后视为已处理
                    activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    hasReported = true
                } else {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        // The body can be read only once. A malformed body or a non-numeric code
                        // throws into the catch below, which leaves hasReported false.
                        val errBody = it.response()!!.errorBody()!!.string()
                        val errorJson = JSONObject(errBody)
                        val code = Integer.parseInt(errorJson.optString("code"))
                        val msg = errorJson.optString("msg")
                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errBody")
                        hasReported = activity.resolveFailResponse(code, msg, showNoNetworkTip)
                    }
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=" + it.message)
                CommUtils.log("未判断的异常=" + it.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The retry tip appears only when the error was not handled and activity.hasCommitRequest
        // is false. For example, a non-HTTP timeout with no committed request shows it.
        if (!hasReported && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip {
                activity.retryRequest()
            }
        }
        it.printStackTrace()
        // Placed outside the try so the activity's resources are released even if the handling
        // above threw.
        activity.closeResource()
        CommUtils.log("error=" + it.message)
    }
}
