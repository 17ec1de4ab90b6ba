/*
 * Handles the Throwable from a failed request for a BaseActivity. It sorts the error into a 500 or
 * 502 HTTP error, an HTTP error with a JSON body, or any other failure, and reports the last two
 * to Umeng with the user's traceId. activity.resolveFailResponse decides whether the error is
 * handled. If it is not handled and activity.hasCommitRequest is false, a network error tip with a
 * RetryRequestAction3 is shown, and closeResource runs afterwards either way.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

class HoldAssetErrorConsumer3<T>(private val activity: BaseActivity, private val showNoNetworkTip: Boolean) : Consumer<Throwable> {
    override fun accept(it: Throwable) {

        // Stays false when the response or error body is null, or when any step in the try block
        // throws.
        var needHandleError = false
        try {
            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
            if (it is retrofit2.HttpException) {
                // Example: a 502 calls resolveFailResponse(502, "", showNoNetworkTip) and counts
                // as handled whatever that call returns.
                if (it.code() == 500 || it.code() == 502) {
                    activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    needHandleError = true
                } else if (it.response() != null) {
                    if (it.response()!!.errorBody() != null) {
                        val errorMessage = it.response()!!.errorBody()!!.string()
//                            想要获取response中的内容，可以调用其errorBody方法即可,
//                            注意：errorBody只能使用一次.
                        val errorJson = JSONObject(errorMessage)
                        // json中有些字段没有封装进Response对象中时，需要另行解析，可根据JSONObject api进行解析
                        val code = errorJson.optString("code").toInt()
                        val msg = errorJson.optString("msg")
                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorMessage")
                        // A body {"code":"401","msg":"expired"} gives code 401; a missing or
                        // non-numeric code throws and is caught below.
                        needHandleError = activity.resolveFailResponse(code, msg, showNoNetworkTip)
                    }
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=" + it.message)
                CommUtils.log("未判断的异常=" + it.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!needHandleError && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(RetryRequestAction3(activity))
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + it.message)
    }
}
