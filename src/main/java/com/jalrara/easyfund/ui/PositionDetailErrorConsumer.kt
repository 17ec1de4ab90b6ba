/*
 * Handles a Throwable from an RxJava request for BaseActivity. HTTP 500 and 502 go straight to
 * resolveFailResponse. Other HTTP errors have their error body parsed as JSON for code and msg,
 * and are reported to MobclickAgent with the user's traceId. Any other throwable is only reported
 * and logged. hasResendRequest records whether the failure counted as handled, and the retry tip
 * is shown afterwards only when it did not; closeResource and the logging run on every path.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class PositionDetailErrorConsumer<T>(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        var hasResendRequest = false
        // traceId falls back to a fixed not-logged-in label when App.instance.user_2 is null, so
        // the report always carries some id.
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        try {
            if (throwable is HttpException) {
                val code = throwable.code()
                if (code == 500 || code == 502) {
                    baseActivity.resolveFailResponse(
                        code,
                        "",
                        showNoNetworkTip
                    )
                    // server errors count as handled, no retry tip
                    hasResendRequest = true
                } else {
                    val response = throwable.response()
                    if (response?.errorBody() != null) {
                        val string = response.errorBody()!!.string()
                        val jsonObject = JSONObject(string)
                        // A missing or non-numeric code makes toInt throw; that and malformed JSON
                        // land in the catch below, leaving hasResendRequest false so the retry tip
                        // shows.
                        val errorCode = jsonObject.optString("code").toInt()
                        val errorMsg = jsonObject.optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=$string"
                        )
                        hasResendRequest = baseActivity.resolveFailResponse(
                            errorCode, errorMsg, showNoNetworkTip
                        )
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=$traceId, errorMessage=" + throwable.message
                )
                CommUtils.log("未判断的异常=" + throwable.message)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // The tip is also withheld while baseActivity.hasCommitRequest is true; its retry action
        // is baseActivity.retryRequest.
        if (!hasResendRequest && !baseActivity.hasCommitRequest) {
            baseActivity.showNetworkErrorTip(PositionDetailRetryCallback(baseActivity))
        }
        throwable.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=" + throwable.message)
    }
}
