/*
 * Error path of the market recommend product request: it closes the fragment's resource,
 * classifies the throwable, and shows a network error tip with a retry only when no branch reports
 * it as handled. Non-HTTP throwables and HTTP error bodies are reported to MobclickAgent with the
 * user's trace id. The message is logged at the end on every path.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RequestMarketRecommendProductErrorConsumer(private val fragment: BaseFragment) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        fragment.closeResource()

        val resolved = try {
            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId

            if (throwable is HttpException) {
                when {
                    // Status 500 and 502 are tested before the body branch, so their bodies are
                    // never read or reported, and they count as handled whatever
                    // resolveFailResponse returns.
                    throwable.code() == 500 -> {
                        fragment.resolveFailResponse(500, "")
                        true
                    }
                    throwable.code() == 502 -> {
                        fragment.resolveFailResponse(502, "")
                        true
                    }
                    throwable.response()?.errorBody() != null -> {
                        val errorBody = throwable.response()!!.errorBody()!!.string()
                        // A body that is not JSON throws here, and the catch below turns that into
                        // resolved = false, so the retry tip appears.
                        val errorJson = JSONObject(errorBody)
                        val code = Integer.parseInt(errorJson.optString("code"))
                        val msg = errorJson.optString("msg")
                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorBody")
                        fragment.resolveFailResponse(code, msg)
                    }
                    else -> false
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${throwable.message}")
                CommUtils.log("未判断的异常=${throwable.message}")
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (! resolved) {
            fragment.showNetworkErrorTip {
                fragment.retryRequest()
            }
        }

        CommUtils.log("error=${throwable.message}")
    }
}
