/*
 * Decides whether a request error counts as resolved, and shows a retry tip when it does not. HTTP
 * 500 and 502 go to resolveFailResponse with an empty message and always count as resolved. Other
 * HTTP errors parse a JSON body for code and msg and report it to Umeng with the user's traceId.
 * Their result is whatever resolveFailResponse returns. Non-HTTP errors are reported and logged
 * but stay unresolved. closeResource always runs last.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 购买页面 通用异常处理
 */
class BuyRequestErrorConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // The traceId is 未登录 when no user_2 exists.
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        var isResolve = false
        // Any exception here leaves isResolve false and falls through to the retry tip. Examples
        // are a non-JSON body, or a missing or non-numeric code, since "".toInt() throws.
        try {
            if (t is HttpException) {
                isResolve = when (t.code()) {
                    500, 502 -> {
                        activity.resolveFailResponse(t.code(), "", showNoNetworkTip)
                        true
                    }
                    else -> {
                        val errorBody = t.response()?.errorBody()
                        if (errorBody != null) {
                            // string() consumes the OkHttp body, so it is read once and kept in
                            // errorMessage.
                            val errorMessage = t.response()!!.errorBody()!!.string()
                            val jsonObject = JSONObject(errorMessage)
                            val code = jsonObject.optString("code").toInt()
                            val msg = jsonObject.optString("msg")
                            MobclickAgent.reportError(
                                App.instance,
                                "用户traceId=$traceId, errorMessage=$errorMessage"
                            )
                            activity.resolveFailResponse(code, msg, showNoNetworkTip)
                        } else {
                            false
                        }
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=$traceId, errorMessage=${t.message}"
                )
                CommUtils.log("未判断的异常=${t.message}")
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
        // The tip is skipped when the error is resolved or when activity.hasCommitRequest is true.
        // Its action calls retryRequest.
        if (!isResolve && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip { activity.retryRequest() }
        }
        t.printStackTrace()
        // closeResource runs on every path, after any tip.
        activity.closeResource()
        CommUtils.log("error=${t.message}")
    }
}
