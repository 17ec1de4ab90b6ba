/*
 * Handles a failed product info request. HTTP 500 and 502 go straight to the activity's
 * resolveFailResponse and count as handled. Other HTTP errors have their error body parsed as
 * JSON, reported to Umeng with the user's traceId and resolved by its code and msg. Non-HTTP
 * errors are only reported and logged. Unhandled errors show a retry tip unless the activity has a
 * committed request, and the activity's resources are closed at the end.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

import java.net.HttpURLConnection

class ProductInfoErrorConsumer<T>(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        var resolveStatus = false
        try {
            val user = App.instance.user_2
            val traceId = if (user == null) "未登录" else user.traceId
            if (t is HttpException) {
                if (
                    t.code() == HttpURLConnection.HTTP_INTERNAL_ERROR ||
                    t.code() == HttpURLConnection.HTTP_BAD_GATEWAY
                ) {
                    // The return value is not used, so these two statuses suppress the retry tip
                    // even if the activity did not handle them.
                    activity.resolveFailResponse(t.code(), "", showNoNetworkTip)
                    resolveStatus = true
                } else {
                    val errorResult = t.response()
                        ?.errorBody()
                        ?.string()

                    errorResult?.let {
                        val errorBody = JSONObject(errorResult)
                        val code = errorBody.optString("code")
                        val errorMessage = errorBody.optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=$errorResult"
                        )
                        // A body without a numeric code makes toInt throw, which the catch
                        // absorbs, leaving the error unhandled.
                        resolveStatus =
                            activity.resolveFailResponse(code.toInt(), errorMessage, showNoNetworkTip)
                    }
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${t.message}")
                CommUtils.log("未判断的异常=${t.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!resolveStatus) {
            if (!activity.hasCommitRequest) {
                activity.showNetworkErrorTip { activity.retryRequest() }
            }
        }
        t.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${t.message}")
    }
}
