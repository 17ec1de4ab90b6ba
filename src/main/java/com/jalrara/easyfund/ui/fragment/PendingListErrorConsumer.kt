/*
 * Handles a failed request. Any 500 or 502 response counts as solved after resolveFailResponse
 * runs. Other HTTP errors with a body are reported with the user's traceId, or "未登录" when no user
 * is set, and the fragment's handler decides the outcome. Everything else ends unsolved and shows
 * a network-error tip.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

internal class PendingListErrorConsumer<T>(private val executeRequest: BaseFragment) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        executeRequest.closeResource()
        // isSolved is true only when no tip is needed. Any exception inside the block leaves it
        // false, including a body that is not JSON or a missing code.
        val isSolved = try {
            val traceid = if (App.instance.user_2 == null) {
                "未登录"
            } else App.instance.user_2!!.traceId

            if (it is HttpException && (it.code() == 500 || it.code() == 502)) {
                executeRequest.resolveFailResponse(it.code(), "")
                // 服务端错误交由 resolveFailResponse 处理后，不再提示网络错误
                true
            } else if (it is HttpException && it.response() != null && it.response()!!
                    .errorBody() != null
            ) {
                val errorMessage = it.response()!!.errorBody()!!.string()
                val jsonObject = JSONObject(errorMessage)
                // A missing code becomes "" and toInt throws. For example, "code":"500" in the
                // body parses to 500.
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
        // The tip's retry wraps the same fragment and calls retryRequest when the user chooses it.
        if (!isSolved) {
            executeRequest.showNetworkErrorTip(PendingListRetry2(executeRequest))
        }
        CommUtils.log("error=" + it.message)
    }
}
