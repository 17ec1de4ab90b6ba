/*
 * Error handler for the set-password request stream. It tags each report to Umeng analytics with
 * the user's traceId, or with "未登录" before login. HTTP errors are routed to
 * BaseActivity.resolveFailResponse. When no branch handled the error and the activity has no
 * committed request, a network error tip appears with a SetPasswordRetryAction built on the same
 * activity as its retry callback. The throwable is printed, loading is closed and the message is
 * logged on every path.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class SetPasswordErrorConsumer<T : Throwable>(private val baseActivity: BaseActivity,
                                              private  val showNoNetworkTip : Boolean): Consumer<T> {

    override fun accept(it: T) {
        val traceId = if (App.instance.user_2==null){
            "未登录"
        }else{
            App.instance.user_2!!.traceId
        }
        var executeOk = false
        try {
            if (it is HttpException) {
                // 500 and 502 are treated as handled even if resolveFailResponse returns false.
                executeOk = if (it.code() == 500 || it.code() == 502) {
                    baseActivity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    true
                } else {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        val errorResponse = it.response()!!.errorBody()!!.string()
                        val errJson = JSONObject(errorResponse)
                        val errCode = errJson.optString("code")
                        // Example: {"code":"1002","msg":"wrong"} gives icode 1002. A non-numeric
                        // or absent code makes toInt throw; the catch leaves executeOk false.
                        val icode = errCode.toInt()
                        val msg = errJson.optString("msg")
                        val reportMsg = "用户traceId=${traceId}, errorMessage=${errorResponse}"
                        MobclickAgent.reportError(App.instance, reportMsg)
                        // For all other HTTP codes, this call's Boolean decides whether the retry
                        // tip is skipped.
                        baseActivity.resolveFailResponse(icode, msg, showNoNetworkTip)
                    } else {
                        false
                    }
                }
            } else {
                // Non-HTTP throwables are only reported and logged, so executeOk remains false.
                val reportMsg = "用户traceId=${traceId}, errorMessage=${it.message}"
                MobclickAgent.reportError(App.instance, reportMsg)
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!executeOk) {
            if (!baseActivity.hasCommitRequest) {
                // Skipped when hasCommitRequest is true, even though the error went unhandled.
                baseActivity.showNetworkErrorTip(SetPasswordRetryAction(baseActivity))
            }
        }
        it.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
