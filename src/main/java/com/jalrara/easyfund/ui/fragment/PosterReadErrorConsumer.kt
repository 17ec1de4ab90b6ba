/*
 * Handles a failed poster-read request. Loading resources are closed, the error and the user's
 * traceId are reported to Umeng, and the fragment resolves the error code. A retry tip that calls
 * retryRequest on the fragment appears only when the error is not counted as handled.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class PosterReadErrorConsumer(private val baseFragment: BaseFragment) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        baseFragment.closeResource()
        var serviceResponse = false
        try {
            // With no logged-in user, the text 未登录 is reported in place of a traceId.
            val traceId = if (App.instance.user_2 == null) "未登录"
            else App.instance.user_2!!.traceId
            if (it is HttpException) {
                serviceResponse = true
                if (it.code() == 500 || it.code() == 502) {
                    baseFragment.resolveFailResponse(it.code(), "")
                } else {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        // The error body is read to a string once and used both for JSON parsing
                        // and for the Umeng report.
                        val errorResponse = it.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(errorResponse)
                        val code = jsonObject.optString("code").toInt()
                        val msg = jsonObject.optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=$errorResponse"
                        )
                        serviceResponse = baseFragment.resolveFailResponse(code, msg)
                    } else {
                        serviceResponse = false
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=$traceId, errorMessage=${it.message}"
                )
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            // Any failure while reading or parsing, such as malformed JSON, ends here and so leads
            // to the retry tip.
            serviceResponse = false
            e.printStackTrace()
        }
        if (!serviceResponse) {
            baseFragment.showNetworkErrorTip { baseFragment.retryRequest() }
        }
        CommUtils.log("error=${it.message}")
    }
}
