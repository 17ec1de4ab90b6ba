/*
 * Handles RxJava upload errors by sorting them into HTTP 500/502, other HTTP errors with a JSON
 * body, and non-HTTP throwables, reporting each with the user's trace id. The 500 and 502 errors
 * go straight to the activity's resolveFailResponse and count as handled. For other HTTP errors,
 * the activity decides from the body's code and msg whether it handled them. Anything left
 * unhandled falls back to a retryable network-error tip, and the activity's closeResource runs at
 * the end.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class UploadAssetImageErrorConsumer<T>(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // A fixed placeholder replaces the trace id when no user is set, so error reports can
        // still be sent.
        val traceId = if (App.instance.user_2 == null) {
            "未登录"
        } else {
            App.instance.user_2!!.traceId
        }
        var resolvedFailResponse = false
        try {
            if (it is HttpException) {
                if (it.code() == 500) {
                    activity.resolveFailResponse(500, "", showNoNetworkTip)
                    resolvedFailResponse = true
                } else if (it.code() == 502) {
                    activity.resolveFailResponse(502, "", showNoNetworkTip)
                    resolvedFailResponse = true
                } else {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        val errorBody = it.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(errorBody)
                        // A missing or non-numeric code makes toInt throw, and the catch below
                        // absorbs it. The flag stays false, so the retry tip path runs.
                        val code = jsonObject.optString("code").toInt()
                        val msg = jsonObject.optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=$errorBody"
                        )
                        resolvedFailResponse =
                            activity.resolveFailResponse(code, msg, showNoNetworkTip)
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=$traceId, errorMessage=" + it.message
                )
                CommUtils.log("未判断的异常=" + it.message)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (!resolvedFailResponse) {
            if (!activity.hasCommitRequest) {
                activity.showNetworkErrorTip {
                    activity.retryRequest()
                }
            }
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + it.message)
    }

}
