/*
 * Converts a failed material-info request into feedback. HTTP 500 and 502 go straight to
 * BaseActivity.resolveFailResponse and count as handled. Other HTTP errors are parsed from their
 * JSON body and passed on with the server's own code. Non-HTTP throwables are only reported to
 * Umeng and logged. When nothing handled the failure and baseActivity.hasCommitRequest is false, a
 * network-error tip offering MaterialInfoRetryAction appears, and closeResource runs last on every
 * path.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

class MaterialInfoErrorConsumer<T>(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean
) :
    Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        var hasDealFailResp = false
        try {
            // Computed once so the HTTP and non-HTTP reports carry the same identifier, with a
            // fixed label when App.instance.user_2 is null.
            val userTraceId = if (App.instance.user_2 == null) {
                "未登录"
            } else {
                App.instance.user_2!!.traceId
            }
            if (throwable is HttpException) {
                // An empty message is passed for these statuses, so the shown text is left to
                // resolveFailResponse.
                if (throwable.code() == 500 || throwable.code() == 502) {
                    baseActivity.resolveFailResponse(
                        throwable.code(),
                        "",
                        showNoNetworkTip
                    )
                    // server errors count as handled whatever resolveFailResponse returns
                    hasDealFailResp = true
                } else {
                    // Without a response or error body, nothing is parsed or reported and
                    // hasDealFailResp stays false.
                    if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                        val errorMessage = throwable.response()!!.errorBody()!!.string()
                        val errorResp = JSONObject(errorMessage)
                        // The JSON "code" replaces the HTTP status: a 400 reply with body code
                        // 2003 is resolved as 2003. An empty or non-numeric code throws and lands
                        // in the catch.
                        val errorCode = errorResp.optString("code").toInt()
                        val errorMsg = errorResp.optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=$userTraceId, errorMessage=$errorMessage"
                        )
                        hasDealFailResp = baseActivity.resolveFailResponse(
                            errorCode,
                            errorMsg,
                            showNoNetworkTip
                        )
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=$userTraceId, errorMessage=${throwable.message}"
                )
                CommUtils.log("未判断的异常=" + throwable.message)
            }
        } catch (e: Exception) {
            // Swallowing here keeps the tip decision and cleanup reachable after any parsing
            // failure.
            e.printStackTrace()
        }
        // Example: if the body code is rejected by resolveFailResponse, the flag is false and the
        // tip appears unless hasCommitRequest is set.
        if (!hasDealFailResp && !baseActivity.hasCommitRequest) {
            baseActivity.showNetworkErrorTip(MaterialInfoRetryAction(baseActivity))
        }
        throwable.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=" + throwable.message)
    }

}
