/*
 * Handles a failed search-history request in an RxJava chain. HTTP 500/502 errors go straight to
 * the activity's resolveFailResponse. Other HTTP errors have their JSON error body parsed, are
 * reported to MobclickAgent with the user's traceId, and are then passed to resolveFailResponse.
 * Any other Throwable is only reported and logged. If nothing marked the error handled, a network
 * error tip offering retryRequest may follow, and the activity's resources are closed on every
 * path.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 搜索历史数据请求异常的处理
 */
@Suppress("UNCHECKED_CAST")
class RequestBaseDataErrorConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        var hasReported = false

        try {
            // Reports still carry an identifier when no user is logged in, because a fixed label
            // stands in for the traceId.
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
                        // string() consumes the body. Non-JSON content, or a code field that is
                        // missing or not numeric, throws here; the catch below handles it and
                        // hasReported stays false.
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
        // Example: a 404 whose parsed code resolveFailResponse declines shows the retry tip,
        // unless activity.hasCommitRequest is true.
        if (!hasReported && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip {
                activity.retryRequest()
            }
        }
        it.printStackTrace()
        // This runs after the try/catch, so it is reached even when parsing the error body threw.
        activity.closeResource()
        CommUtils.log("error=" + it.message)
    }
}
