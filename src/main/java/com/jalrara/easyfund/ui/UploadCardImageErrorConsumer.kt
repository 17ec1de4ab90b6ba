/*
 * Handles a failed card-image upload call by splitting the Throwable into HTTP errors and other
 * errors, reporting the error text with the user's traceId through MobclickAgent, and letting the
 * BaseActivity's resolveFailResponse decide whether an error was shown. If nothing was shown and
 * the activity has no committed request, a network-error tip with a retry action appears. The
 * activity's resources are closed on every path.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class UploadCardImageErrorConsumer<T : Any>(val activity: BaseActivity, val showNoNetworkTip: Boolean) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        var isShowError = false
        try {
            // Keeps the not-logged-in label when App.instance.user_2 is null.
            var traceId: String? = "未登录"
            if (App.instance.user_2 != null) traceId = App.instance.user_2!!.traceId
            if (throwable is HttpException) {
                isShowError = true
                // For 500 and 502 the resolveFailResponse result is ignored, so isShowError stays
                // true and the retry tip is skipped.
                if (throwable.code() == 500) activity!!.resolveFailResponse(500, "", showNoNetworkTip) else if (throwable.code() == 502) activity!!.resolveFailResponse(502, "", showNoNetworkTip) else if (throwable.response() != null) {
                    if (throwable.response()!!.errorBody() != null) {
                        val errorMessage = throwable.response()!!.errorBody()!!.string()
                        val responseJson = JSONObject(errorMessage)
                        // A body with no code gives optString an empty string, so toInt throws and
                        // the catch below sets isShowError to false.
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
        if (!isShowError && !activity!!.hasCommitRequest) {
            activity!!.showNetworkErrorTip { activity!!.retryRequest() }
        }
        throwable.printStackTrace()
        activity!!.closeResource()
        CommUtils.log("error=" + throwable.message)
    }
}
