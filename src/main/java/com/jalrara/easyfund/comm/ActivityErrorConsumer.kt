/*
 * Handles a failed Rx request for a BaseActivity by sorting the Throwable and letting the
 * activity's resolveFailResponse try to handle the server code. If nothing handles it, the
 * consumer falls back to the network error tip with a retry hook. HTTP 500 and 502 count as
 * handled. Other HTTP errors have their JSON error body parsed for code and msg and reported to
 * MobclickAgent with the user's traceId. Any other throwable is reported and counts as unhandled.
 * After that, the stack trace is printed, the activity's resources are closed and onError runs.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

/**
 * showNoNetworkTip is passed through to each resolveFailResponse call, and onError is invoked once
 * per accepted error.
 */
class ActivityErrorConsumer<T> constructor(
    private val activity: BaseActivity,
    private val onError: () -> Unit,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val flag: Boolean
        activity.run {
            flag = run {
                try {
                    // When no user is stored, a fixed placeholder string stands in for the traceId
                    // in the reports.
                    val trace: String = if (App.instance.user_2 == null) {
                        "未登录"
                    } else {
                        App.instance.user_2!!.traceId
                    }
                    val any: Any = t
                    if (any is HttpException) {
                        // For 500 or 502, the flag is true whatever resolveFailResponse returns,
                        // so the network error tip is not shown.
                        if (any.code() == 500 || any.code() == 502) {
                            resolveFailResponse(
                                if (any.code() == 500) 500 else 502,
                                "",
                                showNoNetworkTip
                            )
                            return@run true
                        } else if (any.response() != null && any.response()!!.errorBody() != null) {
                            val errorMessage = any.response()!!.errorBody()!!.string()
                            val jsonObject = JSONObject(errorMessage)
                            // optString returns an empty string when code is missing, and toInt
                            // then throws; the catch below turns that into flag false. For
                            // example, a body of {"code":"401","msg":"x"} yields errorCode 401.
                            val errorCode = jsonObject.optString("code").toInt()
                            val message = jsonObject.optString("msg")
                            MobclickAgent.reportError(
                                App.instance,
                                "用户traceId=$trace, errorMessage=$errorMessage"
                            )
                            return@run resolveFailResponse(
                                errorCode,
                                message,
                                showNoNetworkTip
                            )
                        }
                    } else {
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$trace, errorMessage=${t.message}"
                        )
                        CommUtils.log("未判断的异常=${t.message}")
                        return@run false
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // Reached when an HttpException has no response or error body, or when parsing
                // threw.
                return@run false
            }
            // The tip appears only when nothing handled the error and the activity's
            // hasCommitRequest is false; its retry block calls retryRequest.
            if (!flag && !hasCommitRequest) {
                showNetworkErrorTip(startRetryBlock = {
                    retryRequest()
                })
            }
        }
        t.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${t.message}")
        onError.invoke()
    }

}
