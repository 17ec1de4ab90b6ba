/*
 * Classifies a request error as resolved or not, and offers a retry when it is not. HTTP 500 and
 * 502 are passed to resolveFailResponse with an empty message and always count as resolved. Other
 * HTTP errors read the JSON error body for code and msg and report it to Umeng with the user's
 * traceId. resolveFailResponse then decides whether they count as resolved. Non-HTTP errors are
 * reported and logged only. closeResource is called at the end in every case.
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
class BuyRequestErrorConsumer2(
        private val activity: BaseActivity,
        private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // When user_2 is null, 未登录 stands in for the traceId.
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        var isResolve = false
        // A parse failure is caught here and leaves isResolve false, so the retry tip appears.
        // Examples are a body that is not JSON, or a code field that is empty or not a number.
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
                            // The OkHttp error body can be consumed only once, so its text is kept
                            // in errorMessage.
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
        // The retry tip is shown only for unresolved errors, and only while
        // activity.hasCommitRequest is false.
        if (!isResolve && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip { activity.retryRequest() }
        }
        t.printStackTrace()
        // The message is logged after cleanup, whatever branch ran.
        activity.closeResource()
        CommUtils.log("error=${t.message}")
    }
}
