/*
 * Handles a failed tags request. It closes the fragment's loading resources and lets the fragment
 * try to resolve the HTTP or server error code. Failures are reported to Umeng with the user's
 * trace id. If nothing claims the error, a network-error tip is shown whose retry calls the
 * fragment's retryRequest. Errors that are not HTTP errors are reported and logged but never
 * marked handled.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RequestTagsErrorConsumer<T>(private val baseFragment: BaseFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        baseFragment.closeResource()
        // Trace id attached to each report; when there is no user_2, a fixed not-logged-in label
        // is sent instead.
        val traceId =
            if (App.instance.user_2 == null)
                "未登录"
            else
                App.instance.user_2!!.traceId
        var isHandled = false
        try {
            if (error is HttpException) {
                val httpCode = error.code()
                if (httpCode == 500 || httpCode == 502) {
                    // server errors count as handled whatever the fragment returns
                    baseFragment.resolveFailResponse(httpCode, "")
                    isHandled = true
                } else if (error.response() != null && error.response()!!.errorBody() != null) {
                    val responseStr = error.response()!!.errorBody()!!.string()
                    JSONObject(responseStr).run {
                        val codeStr = optString("code")
                        // A missing or non-numeric code makes toInt throw, and so does a body that
                        // is not JSON; the catch below absorbs it and isHandled stays false, so
                        // the retry tip appears.
                        val code = codeStr.toInt()
                        val msg = optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=${traceId}, errorMessage=${responseStr}"
                        )
                        // The fragment's boolean answer decides whether the generic retry tip is
                        // skipped.
                        isHandled = baseFragment.resolveFailResponse(code, msg)
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=${traceId}, errorMessage=${error.message}"
                )
                CommUtils.log("未判断的异常=${error.message}")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached on every path, exceptions included, so any error the fragment did not claim ends
        // with a retry prompt.
        if (!isHandled) {
            baseFragment.showNetworkErrorTip(RequestTagsRetryAction(baseFragment))
        }
        CommUtils.log("error=${error.message}")
    }
}
