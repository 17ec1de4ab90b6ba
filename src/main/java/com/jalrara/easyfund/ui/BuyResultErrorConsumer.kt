/*
 * Handles a failed request on a BaseActivity. handleError tries to pass the throwable to the
 * activity's resolveFailResponse. Only when that reports the error as unhandled, and no commit
 * request is pending, does accept show a network error tip with a retry action. accept then closes
 * the activity's resources and logs the message.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

internal class BuyResultErrorConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        var handleResult = handleError(it)
        // retryRequest is handed to the tip as its callback, not called here.
        if (!handleResult && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip {
                activity.retryRequest()
            }
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")
    }

    private fun handleError(it: Throwable): Boolean {
        val traceId: String
        try {
            // If reading the user's traceId fails, handling stops and false is returned, so accept
            // may still show the retry tip.
            traceId =
                if (App.instance.user_2 == null) {
                    "未登录"
                } else {
                    App.instance.user_2!!.traceId
                }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        try {
            // Status 500 or 502 skips body parsing and counts as handled, whatever
            // resolveFailResponse returns.
            if (it is HttpException && (it.code() == 500 || it.code() == 502)) {
                activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                return true
            } else if (it is HttpException && it.response() != null
                && it.response()!!.errorBody() != null
            ) {
                var errorMessage = it.response()!!.errorBody()!!.string()
                val jsonObject = JSONObject(errorMessage)
                // A missing code gives an empty string, and a non-numeric code also makes parseInt
                // throw; the catch below then falls through to return false.
                val errCode = Integer.parseInt(jsonObject.optString("code"))
                val errMsg = jsonObject.optString("msg")
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=" + traceId + ", errorMessage=" + errorMessage
                )
                return activity.resolveFailResponse(errCode, errMsg, showNoNetworkTip)
            } else if (it !is HttpException) {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=" + traceId + ", errorMessage=" + it.message
                )
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This point is reached for an HttpException without an error body, for non-HTTP errors,
        // and after any parse failure.
        return false
    }
}
