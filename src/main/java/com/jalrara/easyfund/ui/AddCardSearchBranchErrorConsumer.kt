/*
 * Handles a failed branch search. HTTP 500/502 and JSON error bodies go to resolveFailResponse,
 * and other throwables are reported with the user's traceId. The finally block shows the retryable
 * tip when nothing handled the error, then closes the resource and logs.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

internal class AddCardSearchBranchErrorConsumer<T : Any>(
    private val executeRequest: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<T> {

    override fun accept(t: T) {
        t as Throwable
        var handled = false
        // Error reports fall back to a fixed label for traceId when user_2 is null.
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId

        try {
            if (t is HttpException) {
                handled = true
                // With 500 or 502 the body is not read and handled remains true, so the finally
                // block shows no tip whatever resolveFailResponse returns.
                val code = if (t.code() == 500 || t.code() == 502) {
                    t.code()
                } else when (t.response()?.errorBody()) {
                    // No error body to inspect: treat as unhandled
                    null -> {
                        handled = false
                        return
                    }
                    else -> {
                        val str = t.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(str)
                        // optString yields "" for an absent code, and "".toInt() throws, which
                        // sends control to the catch with handled reset to false.
                        val codeTemp = jsonObject.optString("code").toInt()
                        val msg = jsonObject.optString("msg")
                        MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + str)
                        handled = executeRequest.resolveFailResponse(codeTemp, msg, showNoNetworkTip)
                        return
                    }
                }

                executeRequest.resolveFailResponse(code, "", showNoNetworkTip)
                return
            }

            MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + t.message)
            CommUtils.log("未判断的异常=" + t.message)
        } catch (e: Exception) {
            e.printStackTrace()
            handled = false
        } finally {
            // The retry action given to the tip calls retryRequest on the same activity.
            if (!handled && !executeRequest.hasCommitRequest) executeRequest.showNetworkErrorTip(AddCardSearchBranchRetryAction(executeRequest))
            t.printStackTrace()
            executeRequest.closeResource()
            CommUtils.log("error=" + t.message)
        }
    }
}
