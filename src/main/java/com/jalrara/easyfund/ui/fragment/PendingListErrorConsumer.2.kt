/*
 * Handles a failed request. It closes the fragment's loading resources, reports the error with the
 * user's traceId to Umeng, and lets the fragment resolve it by code. HTTP 500 and 502 go straight
 * to resolveFailResponse. Other HTTP errors are parsed from their JSON body, and non-HTTP errors
 * are only reported and logged. An error not counted as handled shows a network-error tip, with
 * PendingListRetryRequest as its retry action.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class PendingListErrorConsumer(private val baseFragment: BaseFragment) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        baseFragment.closeResource()
        var serviceResponse = false
        try {
            val traceId = if (App.instance.user_2 == null) "未登录"
            else App.instance.user_2!!.traceId
            if (it is HttpException) {
                // Set before the branch, so 500 and 502 count as handled whatever
                // resolveFailResponse returns, and no retry tip appears for them.
                serviceResponse = true
                if (it.code() == 500 || it.code() == 502) {
                    baseFragment.resolveFailResponse(it.code(), "")
                } else {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        val errorResponse = it.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(errorResponse)
                        // A missing or non-numeric code makes toInt throw, and the catch below
                        // then leads to the retry tip.
                        val code = jsonObject.optString("code").toInt()
                        val msg = jsonObject.optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=$errorResponse"
                        )
                        // This return value alone decides whether the tip below is shown.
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
            serviceResponse = false
            e.printStackTrace()
        }
        if (!serviceResponse) {
            baseFragment.showNetworkErrorTip(PendingListRetryRequest(baseFragment))
        }
        CommUtils.log("error=${it.message}")
    }
}
