/*
 * Handles a failed upload in the images flow by sorting the throwable into HTTP 500/502, other
 * HTTP errors with a JSON body, and non-HTTP failures. BaseActivity.resolveFailResponse judges the
 * HTTP cases. Error bodies and non-HTTP messages are reported through MobclickAgent with the
 * traceId, or a not-logged-in marker when no user exists. When nothing handled the error and no
 * commit request is pending, the activity's network-error tip is shown with ImagesRetryRequest.
 * The activity's resources are closed afterwards.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class ImagesUploadErrorConsumer(private val activityRef: BaseActivity,private val showNoNetworkTip:Boolean) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Stays false for non-HTTP errors and parse failures, which is what lets the retry tip
        // appear.
        var canRetry = false
        val userStr: String = if (App.instance.user_2 == null) {
            "未登录"
        } else {
            App.instance.user_2!!.traceId
        }
        try {
            if (it is HttpException) {
                canRetry = true
                if ((it.code() == 500) || it.code() == 502) {
                    activityRef.resolveFailResponse(it.code(), "", showNoNetworkTip)
                } else {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        val errorBody = it.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(errorBody)
                        // For a body like {"msg":"x"} the empty code string throws on toInt, so
                        // the catch sets canRetry to false.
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
                activityRef.showNetworkErrorTip(ImagesRetryRequest(activityRef))
            }
        }
        it.printStackTrace()
        activityRef.closeResource()
        CommUtils.log("error=${it.message}")
    }

}
