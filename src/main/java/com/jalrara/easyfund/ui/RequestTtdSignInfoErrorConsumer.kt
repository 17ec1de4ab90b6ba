/*
 * Handles errors from the fund signing-info request. HTTP 500/502 errors and JSON error bodies go
 * to the activity's resolveFailResponse, and other throwables are reported to Umeng analytics. If
 * nothing handled the error and no request was committed, a network-error tip with a
 * TtdSignRetryAction is shown. Resources are closed and the error is logged on every path,
 * including when parsing throws.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

/** 指定基金的签约信息查询 错误  */
class RequestTtdSignInfoErrorConsumer<T>(private val activity: BaseActivity, private val showNoNetworkTip: Boolean) :
    Consumer<Throwable> {
    @Throws(Throwable::class)
    override fun accept(it: Throwable) {
        // Reports carry the user's traceId, or the placeholder string when no user is logged in.
        val traceId = if (App.Companion.instance.user_2 == null) "未登录" else App.Companion.instance.user_2!!.traceId
        val isResolveServerFail = try {
            if (it is HttpException) {
                // These statuses count as handled whatever resolveFailResponse returns, so no
                // retry tip follows.
                if (500 == it.code() || 502 == it.code()) {
                    activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    true
                } else {
                    val response = it.response()
                    if (response?.errorBody() != null) {
                        val errorMessage = response.errorBody()!!.string()
                        val jsonObject = JSONObject(errorMessage)
                        // A missing or non-numeric code makes toInt throw, and the catch then
                        // yields false.
                        val code = jsonObject.optString("code").toInt()
                        val msg = jsonObject.optString("msg")
                        MobclickAgent.reportError(App.Companion.instance, "用户traceId=$traceId, errorMessage=$errorMessage")
                        activity.resolveFailResponse(code, msg, showNoNetworkTip)
                    } else {
                        false
                    }
                }
            } else {
                MobclickAgent.reportError(App.Companion.instance, "用户traceId=$traceId, errorMessage=" + it.message)
                CommUtils.log("未判断的异常=" + it.message)
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (!isResolveServerFail && !activity.hasCommitRequest) activity.showNetworkErrorTip(TtdSignRetryAction(activity))

        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + it.message)
    }
}
