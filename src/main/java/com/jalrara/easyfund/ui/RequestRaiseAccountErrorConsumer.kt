/*
 * Error handler for the raise-account request. It sorts the throwable by type, reports server
 * error bodies and unknown errors to Umeng, and decides whether the host activity must show a
 * retry tip. The commitRequest flag records whether the failure was already dealt with. The tip
 * appears only when that flag ends false and the activity has no committed request, and
 * closeResource runs in every case.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RequestRaiseAccountErrorConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        var commitRequest: Boolean = false
        try {
            val traceId = if (App.instance.user_2 == null) "未登录" else {
                App.instance.user_2!!.traceId
            }
            if (it is HttpException) {
                // Any HTTP error starts as handled, and 500 and 502 keep that value whatever
                // resolveFailResponse returns.
                commitRequest = true
                if (it.code() == 500) {
                    baseActivity.resolveFailResponse(500, "", showNoNetworkTip)
                } else if (it.code() == 502) {
                    baseActivity.resolveFailResponse(502, "", showNoNetworkTip)
                } else if (it.response() != null && it.response()!!.errorBody() != null) {
                    val errorMessage = it.response()!!.errorBody()!!.string()
                    val json = JSONObject(errorMessage)
                    // A missing or non-numeric code makes toInt throw, and the catch below then
                    // treats the failure as unhandled.
                    val code = json.optString("code").toInt()
                    val msg = json.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${errorMessage}")
                    commitRequest = baseActivity.resolveFailResponse(code, msg, showNoNetworkTip)
                } else {
                    commitRequest = false
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
            }

        } catch (e: Exception) {
            commitRequest = false
            e.printStackTrace()
        }

        if (!commitRequest && !baseActivity.hasCommitRequest) {
            baseActivity.showNetworkErrorTip { baseActivity.retryRequest() }
        }
        it.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
