/*
 * Turns a request error into one of three outcomes: handled by resolveFailResponse, handled by the
 * server-error rule, or unsolved. Only an unsolved error shows the network-error tip with a retry.
 * Errors that are not HTTP errors are reported to analytics and logged before falling through to
 * unsolved.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

internal class PendingListErrorConsumer2<T>(private val executeRequest: BaseFragment) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        executeRequest.closeResource()
        // Any exception thrown while classifying, such as a JSONException from a non-JSON body,
        // makes the result false and brings up the tip.
        val isSolved = try {
            val traceid = if (App.instance.user_2 == null) {
                "未登录"
            } else App.instance.user_2!!.traceId

            // 500 and 502 always count as solved, even when resolveFailResponse returns false.
            if (it is HttpException && (it.code() == 500 || it.code() == 502)) {
                executeRequest.resolveFailResponse(it.code(), "")
                // 服务端错误交由 resolveFailResponse 处理后，不再提示网络错误
                true
            } else if (it is HttpException && it.response() != null && it.response()!!
                    .errorBody() != null
            ) {
                val errorMessage = it.response()!!.errorBody()!!.string()
                val jsonObject = JSONObject(errorMessage)
                // An absent code field gives "" and a NumberFormatException, which is caught. A
                // body with "code":"403" yields 403.
                val code = jsonObject.optString("code").toInt()
                val msg = jsonObject.optString("msg")
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=$traceid, errorMessage=$errorMessage"
                )
                executeRequest.resolveFailResponse(code, msg)
            } else if (it is HttpException) {
                false
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=$traceid, errorMessage=${it.message}"
                )
                CommUtils.log("未判断的异常=${it.message}")
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // The retry object only calls retryRequest on the fragment it wraps.
        if (!isSolved) {
            executeRequest.showNetworkErrorTip(PendingListRetry(executeRequest))
        }
        CommUtils.log("error=" + it.message)
    }
}
