/*
 * Error callback for the invited share-image request. HTTP 500 and 502 go to resolveFailResponse
 * and count as handled. Other HTTP errors are parsed from their JSON error body, reported to Umeng
 * with the traceId, and passed to resolveFailResponse. Non-HTTP errors are only reported and
 * logged. When nothing handled the error and hasCommitRequest is false, the tip retries through
 * InvitedShareImageRetry.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class InvitedShareImageErrorConsumer<T>(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // 获取用户唯一标识
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        // Stays false for non-HTTP errors and for HTTP errors without a body.
        var hasProcess = false
        try {
            if (throwable is HttpException) {
                val httpCode = throwable.code()
                if (httpCode == 500 || httpCode == 502) {
                    // 后端接口异常
                    activity.resolveFailResponse(httpCode, "", showNoNetworkTip)
                    hasProcess = true
                } else {
                    val body = throwable.response()?.errorBody()
                    if (body != null) {
                        val errMsg = body.string()
                        val jsonObj = JSONObject(errMsg)
                        // A missing or non-numeric code makes toInt throw, and the catch below
                        // swallows it. hasProcess then stays false, so the retry tip can appear.
                        val code = jsonObj.optString("code").toInt()
                        val msg = jsonObj.optString("msg")
                        // 捕获异常， 以下是自定义统计
                        MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + errMsg)
                        hasProcess = activity.resolveFailResponse(code, msg, showNoNetworkTip)
                    }
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + throwable.message)
                CommUtils.log("未判断的异常=" + throwable.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!hasProcess && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(InvitedShareImageRetry(activity))
        }
        throwable.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + throwable.message)
    }
}
