/*
 * Handles a failed income detail request by letting the activity resolve the error if it can, and
 * otherwise offering a retry prompt. Server errors 500 and 502, and HTTP errors with a JSON error
 * body, are passed to the activity's resolveFailResponse. All other errors are reported to
 * analytics with the user's traceId. At the end the request resources are closed.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RequestIncomeDetailErrorConsumer<T : BaseActivity>(private val executeRequest: T, private val showNoNetworkTip: Boolean) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        var resolved = false
        try {
            // Uses a fixed not-logged-in label when no user is stored.
            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
            if (throwable is HttpException) {
                // 500 and 502 count as handled whatever resolveFailResponse returns, so they never
                // lead to the retry prompt.
                if (throwable.code() == 500 || throwable.code() == 502) {
                    executeRequest.resolveFailResponse(throwable.code(), "", showNoNetworkTip)
                    resolved = true
                } else if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                    val errorMessage = throwable.response()!!.errorBody()!!.string()
                    val errorJsonObject = JSONObject(errorMessage)
                    // A missing or non-numeric code makes valueOf throw, and so does an unparsable
                    // body. The catch below then leaves resolved false.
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
