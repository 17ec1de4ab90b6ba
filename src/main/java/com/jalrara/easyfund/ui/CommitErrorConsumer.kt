/*
 * Handles errors from the risk-answer submission request. HTTP 500 and 502 go straight to the
 * activity's failure handler. Other HTTP errors have their body parsed as JSON with a numeric
 * "code" and a "msg", which are reported to analytics with the user's traceId and then passed to
 * the same handler. Non-HTTP errors are only reported and logged. Unless a handler claimed the
 * error or the activity has a commit request pending, a network error tip offering
 * CommitRetryAction appears, and loading resources are closed at the end.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class CommitErrorConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        // Stays false when the handler declines the error, when there is no error body, or when
        // parsing throws, so the retry tip below is shown.
        var issue = false
        try {
            // A placeholder replaces the traceId when no user is logged in.
            val traceId = if (App.instance.user == null) "未登录" else App.instance.user!!.traceId
            if (it is HttpException) {
                val handleError = if (it.code() == 500 || it.code() == 502) {
                    activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    true
                } else {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        val errorBody = it.response()!!.errorBody()!!
                        val errorMessage = errorBody.string()
                        val jsonObject = JSONObject(errorMessage)
                        val errorCode = jsonObject.optString("code")
                        // A missing or non-numeric code makes parseInt throw, and the catch below
                        // then leaves issue false.
                        val code = Integer.parseInt(errorCode)
                        val errorMsg = jsonObject.optString("msg")
                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorMessage")
                        activity.resolveFailResponse(code, errorMsg, showNoNetworkTip)
                    } else {
                        false
                    }
                }
                issue = handleError
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!issue && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(CommitRetryAction(activity))
        }

        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")
    }

}
