/*
 * Handles a failed hot-sale request by closing the fragment's resource and classifying the
 * throwable. Non-HTTP errors and parsed error bodies are reported to MobclickAgent with the user's
 * trace id. A HotSaleProductRetry error tip is shown whenever handled ends up false.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class HotSaleProductErrorConsumer<T : Throwable>(private val baseFragment: BaseFragment) : Consumer<T> {
    override fun accept(it: T) {
        baseFragment.closeResource()
        // This stays false unless a branch sets it, and the catch forces it back to false.
        var handled = false
        try {
            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId

            when {
                // The flag is set here and the result of resolveFailResponse is ignored, so 500
                // and 502 never show the retry tip.
                it is HttpException && (it.code() == 500 || it.code() == 502) -> {
                    handled = true
                    baseFragment.resolveFailResponse(it.code(), "")
                }
                it is HttpException && it.response() != null && it.response()!!.errorBody() != null -> {
                    handled = true
                    val errorMessage = it.response()!!.errorBody()!!.string()
                    val jsonObject = JSONObject(errorMessage)
                    // A missing or non-numeric code makes toInt throw, which lands in the catch
                    // and shows the retry tip.
                    val statusCode = jsonObject.optString("code").toInt()
                    val msg = jsonObject.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=$errorMessage")
                    // A false result here, meaning the code was not resolved, leads to the retry
                    // tip.
                    handled = baseFragment.resolveFailResponse(statusCode, msg)
                }
                it is HttpException -> {
                    // other HTTP errors without a body only show the retry tip
                }
                else -> {
                    MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${it.message}")
                    CommUtils.log("未判断的异常=" + it.message)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            handled = false
        }
        if (!handled) {
            baseFragment.showNetworkErrorTip(HotSaleProductRetry(baseFragment))
        }
        CommUtils.log("error=" + it.message)
    }

}
