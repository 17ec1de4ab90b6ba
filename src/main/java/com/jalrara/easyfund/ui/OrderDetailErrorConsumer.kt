/*
 * Handles a failed order-detail request inside the given BaseActivity. Server errors 500 and 502
 * count as handled after resolveFailResponse. Other HTTP errors count as handled only when
 * resolveFailResponse returns true. Non-HTTP errors are reported to Umeng and logged. Unhandled
 * failures offer a retry through RetryOrderDetailAction unless a commit request is pending.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class OrderDetailErrorConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        activity.run {
            var hasRetried = false
            val traceId: String? = if (App.getInstance().user_2 == null) "未登录" else App.getInstance().user_2!!.traceId
            try {
                if (error is HttpException) {
                    if (error.code() == 500 || error.code() == 502) {
                        resolveFailResponse(error.code(), "", showNoNetworkTip)
                        hasRetried = true
                    } else if (error.response() != null && error.response()!!.errorBody() != null) {
                        val errMessage = error.response()!!.errorBody()!!.string()
                        val errJSON = JSONObject(errMessage!!)
                        // A missing or non-numeric code throws here and is swallowed by the catch,
                        // which leaves hasRetried false.
                        val code = Integer.parseInt(errJSON.optString("code"))
                        val msg = errJSON.optString("msg")
                        MobclickAgent.reportError(App.getInstance(), "用户traceId=" + traceId + ", errorMessage=" + errMessage)
                        hasRetried = resolveFailResponse(code, msg, showNoNetworkTip)
                    }
                } else {
                    MobclickAgent.reportError(App.getInstance(), "用户traceId=" + traceId + ", errorMessage=" + error.message)
                    CommUtils.log("未判断的异常=" + error.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // hasCommitRequest on the activity suppresses the retry tip even when nothing handled
            // the error.
            if (!hasRetried && !hasCommitRequest) {
                showNetworkErrorTip(RetryOrderDetailAction(activity))
            }
            error.printStackTrace()
            closeResource()
            CommUtils.log("error=" + error.message)
        }
    }
}
