/*
 * Error handler for the user info request stream. It reports the failure to Umeng analytics,
 * tagged with the user's traceId, and passes HTTP errors to BaseActivity.resolveFailResponse. If
 * nothing claimed the error and the activity has no committed request, it shows a network error
 * tip whose retry calls retryRequest. Whatever path is taken, the throwable is printed, the
 * loading state is closed and the message is logged at the end.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RequestUserInfoOnError<T : Throwable>(private val baseActivity: BaseActivity,
                                           private  val showNoNetworkTip : Boolean): Consumer<T> {

    override fun accept(it: T) {
        // Falls back to the label "未登录" when there is no second user object, so a report can still
        // be sent before login.
        val traceId = if (App.instance.user_2==null){
            "未登录"
        }else{
            App.instance.user_2!!.traceId
        }
        // Stays false unless a branch below marks the error as handled; false leads to the network
        // error tip.
        var executeOk = false
        try {
            if (it is HttpException) {
                // Codes 500 and 502 count as handled whatever resolveFailResponse returns.
                executeOk = if (it.code() == 500 || it.code() == 502) {
                    baseActivity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    true
                } else {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        val errorResponse = it.response()!!.errorBody()!!.string()
                        val errJson = JSONObject(errorResponse)
                        val errCode = errJson.optString("code")
                        // Example: a body {"code":"401","msg":"expired"} gives icode 401. A
                        // missing code makes optString return "", toInt then throws, the catch
                        // takes over and executeOk stays false.
                        val icode = errCode.toInt()
                        val msg = errJson.optString("msg")
                        val reportMsg = "用户traceId=${traceId}, errorMessage=${errorResponse}"
                        MobclickAgent.reportError(App.instance, reportMsg)
                        // Its Boolean result becomes executeOk for these other HTTP codes.
                        baseActivity.resolveFailResponse(icode, msg, showNoNetworkTip)
                    } else {
                        false
                    }
                }
            } else {
                // Any non-HTTP throwable, such as a connection failure, leaves executeOk false, so
                // the retry tip is considered.
                val reportMsg = "用户traceId=${traceId}, errorMessage=${it.message}"
                MobclickAgent.reportError(App.instance, reportMsg)
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!executeOk) {
            // When hasCommitRequest is set, the tip is suppressed even for an unhandled error.
            if (!baseActivity.hasCommitRequest) {
                baseActivity.showNetworkErrorTip { baseActivity.retryRequest() }
            }
        }
        it.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
