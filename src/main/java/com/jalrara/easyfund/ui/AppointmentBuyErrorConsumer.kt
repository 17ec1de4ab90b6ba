/*
 * Handles errors from an RxJava stream on behalf of an activity: HTTP 500/502 and JSON error
 * bodies go to the activity's resolveFailResponse, while other throwables are reported to
 * analytics and logged. If nothing resolved the error, a retry tip may be shown, and the
 * activity's resources are closed in every case.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

class AppointmentBuyErrorConsumer<T>(private val activity: BaseActivity, private val showNoNetworkTip: Boolean)
    : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        var isResolved = false
        val user = App.getInstance().user_2
        val userInfo = if (user == null) "未登录" else user.traceId
        try {
            if (it is HttpException) {
                if (it.code() == 500 || it.code() == 502) {
                    // These statuses skip body parsing and count as resolved whatever
                    // resolveFailResponse returns.
                    activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    isResolved = true
                } else {
                    val response = it.response()
                    if (response != null) {
                        if (response.errorBody() != null) {
                            val errorBody = it.response()!!.errorBody()!!
                            val errorMessage = errorBody.string()
                            val jsonObject = JSONObject(errorMessage)
                            // A missing or non-numeric "code" makes parseInt throw; the catch
                            // below swallows it, leaving isResolved false so the retry tip can
                            // appear.
                            val errorCode = Integer.parseInt(jsonObject.optString("code"))
                            val errorInfo = jsonObject.optString("msg")
                            MobclickAgent.reportError(App.getInstance(), "用户traceId=$userInfo, errorMessage=$errorMessage")
                            isResolved = activity.resolveFailResponse(errorCode, errorInfo, showNoNetworkTip)
                        }
                    }
                }
            } else {
                MobclickAgent.reportError(App.getInstance(), "用户traceId=$userInfo, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=" + it.message)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The tip is also skipped while the activity's hasCommitRequest flag is set.
        if (!isResolved && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(RetryRequestAction(activity))
        }

        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + it.message)
    }

}
