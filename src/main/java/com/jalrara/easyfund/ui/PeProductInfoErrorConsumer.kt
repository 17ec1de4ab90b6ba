/*
 * Handles a failed request by sorting the throwable into three cases: non-HTTP errors are reported
 * to Umeng with the user's traceId and logged, HTTP 500 and 502 go to the activity's
 * resolveFailResponse with an empty message and count as handled, and other HTTP errors have their
 * JSON error body resolved by its code and msg. When nothing was handled and the activity has no
 * committed request, a network error tip offering retry is shown, and then the activity's
 * resources are closed.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

import java.net.HttpURLConnection

class PeProductInfoErrorConsumer<T>(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        var resolveStatus = false
        try {
            val user = App.instance.user_2
            val traceId = if (user == null) "未登录" else user.traceId
            if (t !is HttpException) {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${t.message}")
                CommUtils.log("未判断的异常=${t.message}")
            } else if (t.code() == HttpURLConnection.HTTP_INTERNAL_ERROR || t.code() == HttpURLConnection.HTTP_BAD_GATEWAY) {
                activity.resolveFailResponse(t.code(), "", showNoNetworkTip)
                resolveStatus = true
            } else {
                val errorResult = t.response()
                    ?.errorBody()
                    ?.string()

                if (errorResult != null) {
                    val errorBody = JSONObject(errorResult)
                    val code = errorBody.optString("code")
                    val errorMessage = errorBody.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorResult")
                    // optString gives an empty string for a missing code, so toInt throws here;
                    // the catch below then leaves resolveStatus false and the retry tip can
                    // appear.
                    resolveStatus = activity.resolveFailResponse(code.toInt(), errorMessage, showNoNetworkTip)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!resolveStatus && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip { activity.retryRequest() }
        }
        t.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${t.message}")
    }
}
