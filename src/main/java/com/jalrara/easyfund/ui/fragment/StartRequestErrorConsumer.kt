/*
 * Handles a failed start request, the product-list load. It closes loading resources, hands HTTP
 * status codes or server codes to the fragment and reports failures to Umeng with the user's trace
 * id. Unless the fragment claims the error, it shows a network-error tip whose retry calls
 * retryRequest. Errors that are not HTTP errors are reported and logged but never marked handled.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class StartRequestErrorConsumer<T>(private val baseFragment: BaseFragment) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        baseFragment.closeResource()
        // Users with no user_2 are reported under a fixed not-logged-in label instead of a trace
        // id.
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
                        // A missing code or a body that is not JSON throws here; the catch keeps
                        // isHandled false, so the retry tip is shown.
                        val code = codeStr.toInt()
                        val msg = optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=${traceId}, errorMessage=${responseStr}"
                        )
                        // The fragment returns true to suppress the generic retry tip.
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
        // Runs after every path, including caught exceptions, so any unclaimed failure ends in a
        // retry prompt.
        if (!isHandled) {
            baseFragment.showNetworkErrorTip(StartRequestRetryAction(baseFragment))
        }
        CommUtils.log("error=${error.message}")
    }
}
