/*
 * Handles the Throwable from a failed mobile-code request for a BaseActivity. HTTP 500 and 502 go
 * straight to resolveFailResponse and count as handled. Other HTTP statuses are reported to
 * MobclickAgent with their JSON error body, and the body's code and msg are then resolved.
 * Non-HTTP errors are only reported and logged. Finally, the activity may show a retry tip, and it
 * always closes its resources.
 */
package com.jalrara.easyfund.ui

import android.content.Context
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RequestMobileCodeOnError(
    private val activity: BaseActivity, private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // This records whether some handler already showed feedback. An exception thrown in the
        // try block leaves it false.
        var shouldShowNetworkErrorTip = false
        try {
            // When no user_2 is present, the traceId is replaced by a fixed placeholder.
            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
            if (error is HttpException) {
                when {
                    // In both the 500 and 502 branches, the body is ignored and the flag is set
                    // true no matter what resolveFailResponse returns.
                    error.code() == 500 -> {
                        activity.resolveFailResponse(500, "", showNoNetworkTip)
                        shouldShowNetworkErrorTip = true
                    }
                    error.code() == 502 -> {
                        activity.resolveFailResponse(502, "", showNoNetworkTip)
                        shouldShowNetworkErrorTip = true
                    }
                    else -> {
                        // Here the body is read as a string. If it is null, nothing is reported
                        // and the flag keeps its false value.
                        val errorMessage = error.response()?.errorBody()?.string()
                        if (null != errorMessage) {
                            val jsonObject = JSONObject(errorMessage)
                            // A blank or non-numeric "code" makes toInt throw. The outer catch
                            // then handles it before reportError is called.
                            val errorCode = jsonObject.optString("code").toInt()
                            val message = jsonObject.optString("msg")
                            MobclickAgent.reportError(
                                App.instance as Context,
                                "用户traceId=${traceId}, errorMessage=${errorMessage}"
                            )
                            shouldShowNetworkErrorTip =
                                activity.resolveFailResponse(errorCode, message, showNoNetworkTip)
                        }
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.instance as Context,
                    "用户traceId=${traceId}, errorMessage=${error.message}"
                )
                CommUtils.log("未判断的异常=${error.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Both conditions must hold: nothing claimed the error and hasCommitRequest is false. Then
        // the tip is shown with retryRequest as its action.
        if (!shouldShowNetworkErrorTip && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip { activity.retryRequest() }
        }
        error.printStackTrace()
        // Because it follows the try/catch, the activity's resources are released on every path.
        activity.closeResource()
        CommUtils.log("error=${error.message}")
    }
}
