/*
 * Turns an RxJava request error into feedback on a BaseActivity. HTTP errors go to
 * resolveFailResponse, with either the status code or the code and msg from the error body. Other
 * errors are reported to analytics with the user's trace id. If nothing marks the error handled
 * and the activity has no committed request, a retry tip with UploadCardRetryAction appears;
 * closeResource runs in every case.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class UploadCardErrorConsumer<T> constructor(private val activity: BaseActivity, private val showNoNetworkTip: Boolean) : Consumer<Throwable> {
    @Throws(Throwable::class)
    override fun accept(t: Throwable) {
        // Uses a fixed not-logged-in label when there is no user.
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        var isSolved = false
        try {
            if (t is HttpException) {
                // 500/502 are handled by status code alone and count as handled
                if (t.code() == 500 || t.code() == 502) {
                    activity.resolveFailResponse(t.code(), "", showNoNetworkTip)
                    isSolved = true
                } else if (t.response() != null && t.response()!!.errorBody() != null) {
                    val errorBody = t.response()!!.errorBody()!!.string()
                    val errorJson = JSONObject(errorBody)
                    // A missing or non-numeric code makes toInt throw; the catch below then leaves
                    // isSolved false, so the retry tip appears.
                    val code = errorJson.optString("code").toInt()
                    val message = errorJson.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorBody")
                    isSolved = activity.resolveFailResponse(code, message, showNoNetworkTip)
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=" + t.message)
                CommUtils.log("未判断的异常=" + t.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!isSolved && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(UploadCardRetryAction(activity))
        }
        t.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + t.message)
    }
}
