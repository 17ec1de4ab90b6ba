/*
 * Turns a failed poster request into feedback. It closes the fragment's loading resources, sends
 * the error with the user's traceId to Umeng, and asks the fragment to handle the error code. For
 * an HTTP error other than 500 or 502, code and msg come from the JSON error body. Any error left
 * unhandled shows a network-error tip that calls retryRequest on the fragment, and this includes
 * non-HTTP errors and bodies that fail to parse.
 */
package com.jalrara.easyfund.ui.fragment

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class PosterErrorConsumer(
    private val baseFragment: BaseFragment,
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        baseFragment.closeResource()
        var serviceResponse = false
        try {
            val traceId = if (App.instance.user_2 == null) "未登录"
            else App.instance.user_2!!.traceId
            if (it is HttpException) {
                serviceResponse = true
                // The return value is ignored here, and serviceResponse is already true, so these
                // two codes never bring up the retry tip.
                if (it.code() == 500 || it.code() == 502) {
                    baseFragment.resolveFailResponse(it.code(), "")
                } else {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        val errorResponse = it.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(errorResponse)
                        val code = jsonObject.optString("code").toInt()
                        val msg = jsonObject.optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=$errorResponse"
                        )
                        // For example, a body with code 401 counts as handled only if
                        // resolveFailResponse(401, msg) returns true.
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
            baseFragment.showNetworkErrorTip { baseFragment.retryRequest() }
        }
        CommUtils.log("error=${it.message}")
    }
}
