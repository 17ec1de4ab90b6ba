/*
 * Handles a failed request for a BaseActivity. HTTP 500 or 502 errors, and HTTP errors that carry
 * a JSON error body, go to resolveFailResponse; any other error is reported to the analytics
 * service and logged. If nothing handled the failure and no request has been committed, a network
 * error tip with a retry action is shown. Afterwards resources are closed and a timeout toast is
 * posted to the search activity's UI thread.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class SearchErrorConsumer<T>(
    private val executeRequest: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val searchActivity: SearchActivity
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // The label used in error reports is the user's traceId, or a fixed not-logged-in text
        // when no user is stored.
        val tempUserInfo = if (App.instance.user_2 == null) {
            "未登录"
        } else {
            App.instance.user_2!!.traceId
        }
        // true when the failure has already been handled
        val result = try {
            if (it is HttpException) {
                if (it.code() == 500 || it.code() == 502) {
                    executeRequest.resolveFailResponse(
                        if (it.code() == 500) 500 else 502,
                        "",
                        showNoNetworkTip
                    )
                    true
                } else if (it.response() != null && it.response()!!.errorBody() != null) {
                    val errorMessage = it.response()!!.errorBody()!!.string()
                    val errorContent = JSONObject(errorMessage)
                    // The body must be a JSON object with a numeric code. For example
                    // {"code":"601","msg":"x"} gives 601, while a missing code yields "" and toInt
                    // throws, so the catch below yields false.
                    val customCode = errorContent.optString("code").toInt()
                    val msg = errorContent.optString("msg")
                    MobclickAgent.reportError(
                        App.instance,
                        "用户traceId=${tempUserInfo}, errorMessage=${errorMessage}"
                    )
                    // The boolean this returns decides whether the fallback retry tip is needed.
                    executeRequest.resolveFailResponse(customCode, msg, showNoNetworkTip)
                } else {
                    false
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=${tempUserInfo}, errorMessage=${it.message}"
                )
                CommUtils.log("未判断的异常=${it.message}")
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!result) {
            if (!executeRequest.hasCommitRequest) {
                executeRequest.showNetworkErrorTip {
                    executeRequest.retryRequest()
                }
            }
        }
        it.printStackTrace()
        executeRequest.closeResource()
        CommUtils.log("error=${it.message}")
        searchActivity.runOnUiThread(SearchTimeoutToast)
    }
}
