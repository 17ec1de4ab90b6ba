/*
 * Handles errors from the private-image upload stream. HTTP 500 and 502 count as resolved at once,
 * and other HTTP error bodies are parsed as JSON and handed to the activity's resolveFailResponse.
 * Non-HTTP throwables are only reported to analytics and logged. If nothing resolved the error and
 * the activity has no commit request in progress, a network-error tip offers retryRequest. Stack
 * printing, closeResource and logging follow on every branch.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class UploadPrivateImageErrorConsumer<T>(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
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
                        val code = jsonObject.optString("code").toInt()
                        val msg = jsonObject.optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$traceId, errorMessage=$errorBody"
                        )
                        resolvedFailResponse = activity.resolveFailResponse(
                            code, msg, showNoNetworkTip
                        )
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
        // This is reached for non-HTTP errors, HTTP errors without a body, bodies that fail to
        // parse, and codes the activity declined. For example, a 404 with body {"code":"abc"}
        // throws at toInt, lands in the catch and ends here without an analytics report.
        if (!resolvedFailResponse) {
            if (!activity.hasCommitRequest) {
                activity.showNetworkErrorTip {
                    activity.retryRequest()
                }
            }
        }
        // These lines run after the try block whichever branch was taken, including cases
        // resolveFailResponse already handled.
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + it.message)
    }
}
