/*
 * Handles a failed network call by classifying the throwable, reporting it to analytics with the
 * user's traceId, and letting the base activity try to resolve the failure code. HTTP 500 and 502
 * go straight to resolveFailResponse with an empty message. Other HTTP errors with an error body
 * have it parsed as JSON for code and msg. Non-HTTP errors are only reported and logged. When
 * nothing resolved the failure, a retry tip may follow, and the activity's resources are closed in
 * every case.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

class UploadErrorConsumer<T>(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean
) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        var resolved = false
        try {
            if (throwable is HttpException) {
                if (throwable.code() == 500 ||
                    throwable.code() == 502
                ) {
                    baseActivity.resolveFailResponse(
                        throwable.code(),
                        "",
                        showNoNetworkTip
                    )
                    resolved = true
                } else if (throwable.response() != null &&
                    throwable.response()!!.errorBody() != null
                ) {
                    val errorMessage =
                        throwable.response()!!.errorBody()!!.string()
                    val jsonObject = JSONObject(errorMessage)
                    // A missing or non-numeric code makes toInt throw; the catch below swallows
                    // it, so resolved stays false and the retry tip can still appear.
                    val code = jsonObject.optString("code").toInt()
                    val msg = jsonObject.optString("msg")
                    MobclickAgent.reportError(
                        App.instance,
                        "用户traceId=$traceId, errorMessage=$errorMessage"
                    )
                    resolved = baseActivity.resolveFailResponse(code, msg, showNoNetworkTip)
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=" + traceId + ", errorMessage=" + throwable.message
                )
                CommUtils.log("未判断的异常=" + throwable.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The retry tip is skipped when the failure was resolved or hasCommitRequest is set.
        if (!resolved && !baseActivity.hasCommitRequest) {
            // 提示无网络或者网络异常，并提供重试
            baseActivity.showNetworkErrorTip { baseActivity.retryRequest() }
        }
        throwable.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=" + throwable.message)
    }
}
