/*
 * Turns a failed file-upload call into user feedback. HTTP errors go to the activity's
 * resolveFailResponse, using the JSON error body's code and msg for statuses other than 500 and
 * 502. Other throwables are only reported to MobclickAgent and logged. The activity's boolean
 * reply, or false after any exception while reading the body, decides whether a retry-capable
 * network-error tip is shown afterwards.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class UploadFileErrorConsumer<T : Any>(val activity: BaseActivity, val showNoNetworkTip: Boolean) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        var isShowError = false
        try {
            var traceId: String? = "未登录"
            if (App.instance.user_2 != null) traceId = App.instance.user_2!!.traceId
            if (throwable is HttpException) {
                isShowError = true
                // Statuses 500 and 502 pass an empty message and keep isShowError true whatever
                // resolveFailResponse returns.
                if (throwable.code() == 500) activity!!.resolveFailResponse(500, "", showNoNetworkTip) else if (throwable.code() == 502) activity!!.resolveFailResponse(502, "", showNoNetworkTip) else if (throwable.response() != null) {
                    if (throwable.response()!!.errorBody() != null) {
                        val errorMessage = throwable.response()!!.errorBody()!!.string()
                        val responseJson = JSONObject(errorMessage)
                        // A body such as {"code":"abc"} makes toInt throw NumberFormatException,
                        // which the catch turns into isShowError false and so into the retry tip.
                        val errorCode = responseJson.optString("code").toInt()
                        val msg = responseJson.optString("msg")
                        //友盟上传异常
                        MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + errorMessage)
                        isShowError = activity!!.resolveFailResponse(errorCode, msg, showNoNetworkTip)
                    } else isShowError = false
                } else isShowError = false
            } else {
                //友盟上传异常
                MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + throwable.message)
                CommUtils.log("未判断的异常=" + throwable.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isShowError = false
        }
        // The tip appears only when no error was shown and hasCommitRequest is false.
        if (!isShowError && !activity!!.hasCommitRequest) {
            activity!!.showNetworkErrorTip { activity!!.retryRequest() }
        }
        throwable.printStackTrace()
        // Runs on every path, after the tip decision.
        activity!!.closeResource()
        CommUtils.log("error=" + throwable.message)
    }
}
