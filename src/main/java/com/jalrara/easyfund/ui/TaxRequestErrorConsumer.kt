/*
 * Handles a failed tax request. HTTP 500 and 502 are passed to resolveFailResponse and always
 * count as handled. Other HTTP errors with a body are parsed for code and msg, reported to
 * analytics with the trace id, then handed to resolveFailResponse. Non-HTTP errors are only
 * reported and logged. Unhandled errors show a retry tip unless a commit request is pending, and
 * the loading resource is closed in every case.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

class TaxRequestErrorConsumer(
    private var activity: BaseActivity,
    private var showNoNetworkTip: Boolean
    ): Consumer<Throwable> {

    override fun accept(it: Throwable) {
        var isDeal = false
        try {
            // Falls back to a fixed label when no user is signed in, so the report still carries
            // an id.
            var traceId = if (App.getInstance().user_2 == null)
                "未登录"
            else
                App.getInstance().user_2!!.traceId
            if (it is HttpException) {
                if (it.code() == 500 || it.code() == 502) {
                    var code = if (it.code() == 500) 500 else 502
                    // Server errors count as handled whatever the result
                    activity.resolveFailResponse(
                        code,
                        "",
                        showNoNetworkTip
                    )
                    isDeal = true
                } else if (it.response() != null && it.response()!!.errorBody() != null) {
                    var error = it.response()!!.errorBody()!!.string()
                    val errorObject = JSONObject(error)
                    // A missing or non-numeric code throws here. The outer catch swallows it and
                    // isDeal stays false, so the retry tip appears.
                    var code = errorObject.optString("code").toInt()
                    var msg = errorObject.optString("msg")
                    MobclickAgent.reportError(
                        App.getInstance(),
                        "用户traceId=$traceId, errorMessage=$error"
                    )
                    isDeal = activity.resolveFailResponse(
                        code,
                        msg,
                        showNoNetworkTip
                    )
                }
            } else {
                MobclickAgent.reportError(
                    App.getInstance(),
                    "用户traceId=$traceId, errorMessage=${it.message}"
                )
                CommUtils.log("未判断的异常=" + it.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after the try, so even a parsing failure still reaches the tip and the cleanup
        // below.
        if (!isDeal && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip { activity.retryRequest() }
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + it.message)
    }
}
