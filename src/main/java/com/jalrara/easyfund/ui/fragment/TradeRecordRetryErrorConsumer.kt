/*
 * Carries out exactly the same steps as TradeRecordErrorConsumer: it closes the fragment's
 * resources, sorts the Throwable into handled or unhandled, logs its message, and shows a network
 * error tip that calls retryRequest when the error is unhandled.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class TradeRecordRetryErrorConsumer<T>(private val fragment: BaseFragment) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        fragment.closeResource()
        // The placeholder 未登录 stands in for the traceId when no user is logged in, so the report
        // text keeps the same shape.
        val traceId: String = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        val isResolveError = handleError(it, traceId)
        if (!isResolveError) {
            fragment.showNetworkErrorTip { fragment.retryRequest() }
        }
        CommUtils.log("error=" + it.message)
    }

    private fun handleError(it: Throwable, traceId: String): Boolean {
        try {
            if (it is HttpException) {
                // 500 and 502 are always treated as handled, whatever resolveFailResponse decides;
                // no report is sent for them.
                if (it.code() == 500 || it.code() == 502) {
                    fragment.resolveFailResponse(it.code(), "")
                    return true
                } else {
                    val response = it.response()
                    if (response != null && response.errorBody() != null) {
                        // 错误响应体
                        val resp500 = response.errorBody()!!.string()

                        // 转换成json对象，解析错误码
                        val jsonObject = JSONObject(resp500)
                        // A missing or non-numeric code makes toInt throw. The catch then turns
                        // the whole call into an unhandled error.
                        val errorCode = jsonObject.optString("code").toInt()
                        val errorMessage = jsonObject.optString("msg")

                        // 上传友盟日志
                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$resp500")

                        // 处理错误响应
                        return fragment.resolveFailResponse(errorCode, errorMessage)
                    } else {
                        return false
                    }
                }
            } else {
                // Non-HTTP errors, such as connection failures, are reported but never counted as
                // handled.
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=" + it.message)
                CommUtils.log("未判断的异常=" + it.message)
                return false
            }
        } catch (e: Exception) {
            // Exceptions raised while handling are printed and end in the final return false.
            e.printStackTrace()
        }
        return false
    }
}
