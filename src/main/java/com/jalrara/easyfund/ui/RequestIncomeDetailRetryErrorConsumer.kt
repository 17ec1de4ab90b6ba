/*
 * Turns an error from the income detail retry request into either an activity-handled failure or a
 * retry prompt. HTTP 500 and 502 go straight to resolveFailResponse with an empty message. Other
 * HTTP errors have the code and msg parsed from their JSON body and are reported to analytics
 * first. Non-HTTP errors are only reported and logged, so they fall through to the prompt.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RequestIncomeDetailRetryErrorConsumer<T : BaseActivity>(private val executeRequest: T, private val showNoNetworkTip: Boolean) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        var resolved = false
        try {
            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
            if (throwable is HttpException) {
                if (throwable.code() == 500 || throwable.code() == 502) {
                    executeRequest.resolveFailResponse(throwable.code(), "", showNoNetworkTip)
                    resolved = true
                } else if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                    // string() reads the error body, so it is read once here and reused for both
                    // the report and the JSON parse.
                    val errorMessage = throwable.response()!!.errorBody()!!.string()
                    val errorJsonObject = JSONObject(errorMessage)
                    val errCode = Integer.valueOf(errorJsonObject.optString("code"))
                    val msg = errorJsonObject.optString("msg")
                    val error = "用户traceId=$traceId, errorMessage=$errorMessage"
                    MobclickAgent.reportError(App.instance, error)
                    resolved = executeRequest.resolveFailResponse(errCode, msg, showNoNetworkTip)
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=" + throwable.message)
                CommUtils.log("未判断的异常=" + throwable.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached with resolved false after any exception in the block above, a null response or
        // error body, or a resolveFailResponse result of false.
        if (!resolved) { //未处理再展示网络错误弹窗
            if (!executeRequest.hasCommitRequest) { //非提交禁止多次重复请求
                executeRequest.showNetworkErrorTip { executeRequest.retryRequest() }
            }
        }
        throwable.printStackTrace()
        executeRequest.closeResource()
        CommUtils.log("error=" + throwable.message)
    }
}
