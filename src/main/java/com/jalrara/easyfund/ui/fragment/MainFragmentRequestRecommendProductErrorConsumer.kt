/*
 * Turns an error from the recommend-product request into UI feedback. It first closes the
 * fragment's resources, then lets resolveFailResponse try to handle HTTP failures, and reports
 * each parsed error body and every non-HTTP error to Umeng with the user's traceId. The flag
 * records whether the failure was handled; if it was not, showNetworkErrorTip gets a
 * RecommendProductRetryRequest so the user can retry.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

internal class MainFragmentRequestRecommendProductErrorConsumer<T>(private val executeRequest: BaseFragment) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        executeRequest.closeResource()
        var flag = false
        try {
            val traceId = App.instance.user_2?.traceId ?: "未登录"
            if (throwable is HttpException) {
                // 500 and 502 count as handled whatever resolveFailResponse returns, so they never
                // show the retry tip.
                if (throwable.code() == 500 || throwable.code() == 502) {
                    executeRequest.resolveFailResponse(throwable.code(), "")
                    flag = true
                } else if (throwable.response() != null && throwable.response()
                        ?.errorBody() != null
                ) {
                    val errorInfo =
                        throwable.response()?.errorBody()!!
                            .string()
                    val jsonObject = JSONObject(errorInfo)
                    // A body like {"code":"1001","msg":"x"} passes 1001 and "x". A missing or
                    // non-numeric code makes parseInt throw, and the catch below then ends in the
                    // retry tip.
                    val code = Integer.parseInt(jsonObject.optString("code"))
                    val msg = jsonObject.optString("msg")
                    MobclickAgent.reportError(
                        App.instance,
                        "用户traceId=${traceId}, errorMessage=$errorInfo"
                    )
                    if (executeRequest.resolveFailResponse(code, msg)) {
                        flag = true
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=${traceId}, errorMessage=${throwable.message}"
                )
                CommUtils.log("未判断的异常=${throwable.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!flag) {
            executeRequest.showNetworkErrorTip(RecommendProductRetryRequest(executeRequest))
        }
        CommUtils.log("error=${throwable.message}")
    }
}
