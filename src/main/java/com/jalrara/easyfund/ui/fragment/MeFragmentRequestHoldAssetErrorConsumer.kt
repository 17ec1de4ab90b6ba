/*
 * Handles an error from MeFragment's hold-asset request. Resources are closed first, and HTTP
 * failures are offered to resolveFailResponse. Errors are reported to Umeng tagged with the user's
 * traceId, or with a fallback label when no user is logged in. Unhandled failures show a
 * network-error tip whose retry runs MeFragmentRequestHoldAssetRetryLambda.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

internal class MeFragmentRequestHoldAssetErrorConsumer<T>(private val executeRequest: BaseFragment) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        executeRequest.closeResource()
        var flag = false
        try {
            val traceId = App.instance.user_2?.traceId ?: "未登录"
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
                    // The error body's "code" must be a decimal string. If it is absent, optString
                    // yields an empty string and parseInt throws, which leaves flag false.
                    val code = Integer.parseInt(jsonObject.optString("code"))
                    val msg = jsonObject.optString("msg")
                    MobclickAgent.reportError(
                        App.instance,
                        "用户traceId=${traceId}, errorMessage=$errorInfo"
                    )
                    // Only a true return marks the failure handled.
                    if (executeRequest.resolveFailResponse(code, msg)) {
                        flag = true
                    }
                }
            } else {
                // Errors that are not HttpException are never marked handled, so they always reach
                // the retry tip.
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
            executeRequest.showNetworkErrorTip(MeFragmentRequestHoldAssetRetryLambda(executeRequest))
        }
        CommUtils.log("error=${throwable.message}")
    }
}
