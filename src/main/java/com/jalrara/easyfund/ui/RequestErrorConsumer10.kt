/*
 * Decides whether a failed request was already dealt with, and offers a retry tip only when it was
 * not and the activity has no committed request. HTTP 500 and 502 count as handled. Other HTTP
 * errors with a body are parsed for code and msg, reported to analytics with the user's traceId
 * and passed to resolveFailResponse, whose result decides handled. Non-HTTP errors are reported
 * and logged but stay unhandled.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

internal class RequestErrorConsumer10(private val baseActivity:BaseActivity, private val showNoNetworkTip:Boolean) :Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val handled: Boolean = run error@{
            try {
                val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                if (error is HttpException) {
                    // 返回500或502时视为已处理，不弹重试框
                    if (error.code() == 500 || error.code() == 502) {
                        baseActivity.resolveFailResponse(error.code(), "", showNoNetworkTip)
                        return@error true
                    }
                    if (error.response() != null && error.response()!!.errorBody() != null) {
                        val errorMessage = error.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(errorMessage)
                        // A missing or non-numeric code throws here; the catch below then leaves
                        // the error unhandled, so the retry tip may appear.
                        val code = jsonObject.optString("code").toInt()
                        val msg = jsonObject.optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=$errorMessage"
                        )
                        return@error baseActivity.resolveFailResponse(code, msg, showNoNetworkTip)
                    }
                } else {
                    MobclickAgent.reportError(
                        App.instance,
                        "用户traceId=$traceId, errorMessage=" + error.message
                    )
                    CommUtils.log("未判断的异常=" + error.message)
                }
                return@error false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@error false
        }
        if (!(handled || baseActivity.hasCommitRequest)) {
            baseActivity.showNetworkErrorTip(RetryRequest10(baseActivity))
        }
        error.printStackTrace()
        // closeResource runs on every path, whether or not the tip was shown.
        baseActivity.closeResource()
        CommUtils.log("error=" + error.message)
    }
}
