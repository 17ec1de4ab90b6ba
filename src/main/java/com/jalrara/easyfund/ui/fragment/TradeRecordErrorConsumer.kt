/*
 * Handles a failed RxJava request for a BaseFragment. It closes the fragment's resources, then
 * sorts the Throwable: HTTP 500 and 502 go straight to resolveFailResponse with an empty message.
 * Other HTTP errors have their JSON error body parsed for code and msg and reported through
 * MobclickAgent along with the user's traceId. Non-HTTP errors are only reported and logged. When
 * nothing claims the error, the fragment shows a network error tip whose action calls
 * retryRequest.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 普通的错误回调
 */
class TradeRecordErrorConsumer<T>(private val fragment: BaseFragment) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        fragment.closeResource()
        // Falls back to the literal 未登录 when no user is set, so every report still carries a
        // traceId field.
        val traceId: String = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        // True means the fragment dealt with the error, so no retry tip is shown.
        val isResolveError = handleError(it, traceId)
        if (!isResolveError) {
            fragment.showNetworkErrorTip { fragment.retryRequest() }
        }
        CommUtils.log("error=" + it.message)
    }

    /**
     * 处理不同的异常
     *
     * @param it      异常Throwable
     * @param traceId 用户的traceId
     */
    private fun handleError(it: Throwable, traceId: String): Boolean {
        try {
            if (it is HttpException) {
                // 失败状态码，交由页面处理后视为已处理
                if (it.code() == 500 || it.code() == 502) {
                    // The result of resolveFailResponse is ignored here: these two codes count as
                    // handled whatever the fragment does with them.
                    fragment.resolveFailResponse(it.code(), "")
                    return true
                } else {
                    val response = it.response()
                    if (response != null && response.errorBody() != null) {
                        // 错误响应体
                        val resp500 = response.errorBody()!!.string()

                        // 转换成json对象，解析错误码
                        val jsonObject = JSONObject(resp500)
                        // If code is absent or not an integer, toInt throws; the catch below then
                        // makes the method return false, so the retry tip appears.
                        val errorCode = jsonObject.optString("code").toInt()
                        val errorMessage = jsonObject.optString("msg")

                        // 上传友盟日志
                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$resp500")

                        // 处理错误响应
                        return fragment.resolveFailResponse(errorCode, errorMessage)
                    } else {
                        // Without an error body there is nothing to parse, so the generic retry
                        // tip is left to take over.
                        return false
                    }
                }
            } else {
                // 上传友盟日志
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=" + it.message)
                CommUtils.log("未判断的异常=" + it.message)
                return false
            }
        } catch (e: Exception) {
            // Catches failures from reading the body, JSON parsing or number conversion; control
            // then falls through to return false.
            e.printStackTrace()
        }
        return false
    }
}
