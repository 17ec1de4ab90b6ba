/*
 * Handles a failed request's Throwable. HTTP 500 and 502 go straight to the activity's
 * resolveFailResponse. Other HTTP errors have their JSON error body parsed for code and msg,
 * reported to MobclickAgent with the user's traceId and passed to the activity. Non-HTTP errors
 * are only reported and logged. If nothing resolved the failure and the activity has no committed
 * request, a retry tip is shown, and the activity's resources are closed in every case.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class ExecuteRequestErrorConsumer<T>(private val activity: BaseActivity, private val showNoNetworkTip: Boolean) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        var resolved = false
        try {
            val traceId: String = if (App.getInstance().user_2 == null) {
                "未登录"
            } else {
                App.getInstance().user_2!!.traceId
            }
            if (throwable is HttpException) {
                resolved = if (throwable.code() == 500 || throwable.code() == 502) {
                    // Server errors count as handled whatever the activity answers
                    activity.resolveFailResponse(throwable.code(), "", showNoNetworkTip)
                    true
                } else if (throwable.response() != null && throwable.response()!!
                        .errorBody() != null
                ) {
                    val errorMessage = throwable.response()!!
                        .errorBody()!!.string()
                    val obj = JSONObject(errorMessage)
                    // A missing or non-numeric code throws here; the catch below absorbs it and
                    // resolved stays false, so the retry tip can still appear.
                    val code: Int = obj.optString("code").toInt()
                    val msg: String = obj.optString("msg")
                    MobclickAgent.reportError(
                        App.getInstance(),
                        "用户traceId=$traceId, errorMessage=$errorMessage"
                    )
                    activity.resolveFailResponse(code, msg, showNoNetworkTip)
                } else {
                    false
                }
            } else {
                MobclickAgent.reportError(
                    App.getInstance(),
                    "用户traceId=$traceId, errorMessage=" + throwable.message
                )
                CommUtils.log("未判断的异常=" + throwable.message)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // This sits outside the try, so it still runs when parsing or reporting failed.
        if (!resolved && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(RetryRequestAction(activity))
        }
        throwable.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + throwable.message)
    }
}
