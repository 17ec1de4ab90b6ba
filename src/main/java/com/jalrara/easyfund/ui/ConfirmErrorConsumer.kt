/*
 * Handles a failed submit request as an RxJava error callback. HTTP errors go to
 * baseActivity.resolveFailResponse, and any other throwable is reported to Umeng and logged. If
 * the error stays unresolved and hasCommitRequest is false, a network error tip with a retry
 * action is shown. Every path then prints the stack trace, closes the activity's resource and logs
 * the message.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 提交请求失败的回调
 */
class ConfirmErrorConsumer<T>(
    private val baseActivity: BaseActivity, private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {


    override fun accept(throwable: Throwable) {
        var traceId: String? = null
        var isResolved = false
        try {
            // traceId is used only in the Umeng reports, with placeholder text when no user is
            // logged in.
            traceId = if (App.instance.user == null) "未登录" else App.instance!!.user!!.traceId
            if (throwable is HttpException) {
                isResolved = true
                // For 500 and 502 the body is not read and the return value is not used, so
                // isResolved stays true and no retry tip appears.
                if (throwable.code() == 500 || throwable.code() == 502) {
                    baseActivity.resolveFailResponse(throwable.code(), "", showNoNetworkTip)
                } else if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                    // HttpException的错误信息
                    val errorBody = throwable.response()!!.errorBody()!!.string()
                    // 错误体转成jsonObject
                    val errorBodyObj = JSONObject(errorBody)
                    // A body such as {"code":"403","msg":"..."} gives 403. A missing or
                    // non-numeric code makes toInt throw, and the catch below marks the error
                    // unresolved.
                    val errorCode = errorBodyObj.optString("code").toInt()
                    val errorMessage = errorBodyObj.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + errorBody)
                    isResolved =
                        baseActivity.resolveFailResponse(errorCode, errorMessage, showNoNetworkTip)
                } else {
                    // With no response or body, the error falls through to the retry tip below.
                    isResolved = false
                }
            } else {
                // 上报到服务器
                MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + throwable.message)
                // 打印log
                CommUtils.log("未判断的异常=" + throwable.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isResolved = false
        }

        // The tip's action calls retryRequest on the same activity.
        if (!isResolved && !baseActivity.hasCommitRequest) {
            baseActivity.showNetworkErrorTip { baseActivity.retryRequest() }
        }



        throwable.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=" + throwable.message)
    }
}
