/*
 * Handles an error from MeFragment's remove-cid request the same way as the other error consumers:
 * close resources, let resolveFailResponse handle HTTP failures, and report to Umeng with the
 * user's traceId. It falls back to a network-error tip whose retry is
 * MeFragmentRequestRemoveCidRetryLambda.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

internal class MeFragmentRequestRemoveCidErrorConsumer<T>(private val executeRequest: BaseFragment) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        executeRequest.closeResource()
        var flag = false
        try {
            val traceId = App.instance.user_2?.traceId ?: "未登录"
            if (throwable is HttpException) {
                // Server errors 500 and 502 are passed on with an empty message and are always
                // treated as handled.
                if (throwable.code() == 500 || throwable.code() == 502) {
                    executeRequest.resolveFailResponse(throwable.code(), "")
                    flag = true
                } else if (throwable.response() != null && throwable.response()
                        ?.errorBody() != null
                ) {
                    // The error body is read as a string once, and that string is reused for both
                    // JSON parsing and the Umeng report.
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
        // Reached for non-HTTP errors, HTTP errors without a body, codes that resolveFailResponse
        // does not handle, and any exception caught above.
        if (!flag) {
            executeRequest.showNetworkErrorTip(MeFragmentRequestRemoveCidRetryLambda(executeRequest))
        }
        CommUtils.log("error=${throwable.message}")
    }
}
