/*
 * Handles an error from the total-asset request with the same steps as the other error consumers
 * here: close the fragment's resources, try resolveFailResponse on HTTP failures, report to Umeng
 * with the user's traceId, and otherwise show a network-error tip. The retry callback passed to
 * that tip is a MainFragmentRequestTotalAssetRetryLambda, which calls retryRequest on the same
 * fragment.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

internal class MainFragmentRequestTotalAssetErrorConsumer<T>(private val executeRequest: BaseFragment) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        executeRequest.closeResource()
        // Stays false unless the failure was handled, and any exception thrown in the try block
        // also leaves it false.
        var flag = false
        try {
            val traceId = App.instance.user_2?.traceId ?: "未登录"
            // Other HTTP codes are parsed from the error body. A response without an error body
            // skips both branches and ends in the retry tip.
            if (throwable is HttpException) {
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
            executeRequest.showNetworkErrorTip(MainFragmentRequestTotalAssetRetryLambda(executeRequest))
        }
        CommUtils.log("error=${throwable.message}")
    }
}
