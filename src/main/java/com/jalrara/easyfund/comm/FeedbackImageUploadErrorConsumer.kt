/*
 * Handles a failed feedback-image upload from an RxJava stream by sorting the throwable into HTTP
 * 500/502, other HTTP errors with a JSON body, and non-HTTP failures.
 * BaseActivity.resolveFailResponse decides whether an HTTP error was dealt with. Non-HTTP errors
 * and HTTP error bodies go to MobclickAgent, tagged with the user's traceId or a not-logged-in
 * marker. If the error stays unhandled and the activity has no commit request, a network-error tip
 * offering ImageRetryRequest appears. The activity's resources are then closed.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class FeedbackImageUploadErrorConsumer(private val activityRef: BaseActivity,private val showNoNetworkTip:Boolean) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        var canRetry = false
        val userStr: String = if (App.instance.user_2 == null) {
            "未登录"
        } else {
            App.instance.user_2!!.traceId
        }
        try {
            if (it is HttpException) {
                canRetry = true
                // For 500 and 502, canRetry stays true, so the retry tip below is skipped.
                if ((it.code() == 500) || it.code() == 502) {
                    activityRef.resolveFailResponse(it.code(), "", showNoNetworkTip)
                } else {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        val errorBody = it.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(errorBody)
                        // optString gives "" for a missing key, so "".toInt() throws and the catch
                        // sets canRetry to false.
                        val code = jsonObject.optString("code").toInt()
                        val message = jsonObject.optString("msg")
                        MobclickAgent.reportError(App.instance, "用户traceId=${userStr}, errorMessage=${errorBody}")
                        canRetry = activityRef.resolveFailResponse(code, message, showNoNetworkTip)
                    } else {
                        canRetry = false
                    }
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=${userStr}, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            canRetry = false
        }
        if (!canRetry) {
            if (!activityRef.hasCommitRequest) {
                activityRef.showNetworkErrorTip(ImageRetryRequest(activityRef))
            }
        }
        it.printStackTrace()
        activityRef.closeResource()
        CommUtils.log("error=${it.message}")
    }

}
