/*
 * Turns a failed request into either the base activity's failure handling or a retry tip. Server
 * errors 500 and 502 always count as handled. Other HTTP errors with a body are parsed for code
 * and msg, then reported with the user's traceId. Anything else, including a parse exception,
 * counts as unhandled. Cleanup and logging run on every path.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class ErrorConsumerA<T>(private val baseActivity: BaseActivity, private val showNoNetworkTip: Boolean) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // true when the failure was already handled and no network error tip is needed
        val handled = try {
            // eg:断网时，连接超时，读超时或请求超时
            // eg:服务器拒绝访问，服务器未响应，404，不存在的url
            // eg:服务器内部错误 ，状态码：500　或者 502
            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
            if (it is HttpException) {
                // True is returned whatever resolveFailResponse gives back, so these codes never
                // show the retry tip.
                if (it.code() == 500 || it.code() == 502) {
                    baseActivity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    true
                } else if (it.response() != null && it.response()!!.errorBody() != null) {
                    val errorMessage = it.response()!!.errorBody()!!.string()
                    val jsonObject = JSONObject(errorMessage)
                    // A missing code gives an empty string, and toInt throws
                    // NumberFormatException. The catch below then turns this into unhandled.
                    val code = jsonObject.optString("code").toInt()
                    val msg = jsonObject.optString("msg")
                    // 记录用户traceId和错误信息, 帮助定位问题
                    MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorMessage")
                    // Here the base activity's own result decides whether the tip appears.
                    baseActivity.resolveFailResponse(code, msg, showNoNetworkTip)
                } else {
                    false
                }
            } else {
                // 记录用户traceId和错误信息, 帮助定位问题
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!handled) {
            // The tip shows only when unhandled and hasCommitRequest is false. Tapping it calls
            // retryRequest.
            if (!baseActivity.hasCommitRequest) {
                baseActivity.showNetworkErrorTip {
                    baseActivity.retryRequest()
                }
            }
        }
        it.printStackTrace()
        // Runs after the tip decision on every path, including when parsing threw.
        baseActivity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
