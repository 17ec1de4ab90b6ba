/*
 * Handles a failed request's Throwable: it releases the activity's resources, passes HTTP failures
 * to the activity's resolveFailResponse, and reports other errors to the analytics SDK. A resolved
 * flag records whether the failure was handled. If it was not, and the activity has no committed
 * request, a retry tip backed by RetryActivityRequest is shown. The empty view appears whenever
 * the adapter has no items, and the message is always logged last.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.adapter.BaseAdapter
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class ExecuteRequestErrorHandler(
    private val activity: BaseActivity,
    private val adapter: BaseAdapter<*>
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        activity.closeResource()
        var resolved = false
        try {
            // A fixed placeholder stands in when no user is set; the traceId is used only in
            // reported error text.
            val traceId = if (App.instance.user_2 == null) {
                "未登录"
            } else {
                App.instance.user_2!!.traceId
            }

            // For HTTP errors, 500 and 502 count as resolved without reading the body. Other codes
            // take the result of resolveFailResponse on the parsed body.
            resolved = when (it) {
                is HttpException -> {
                    if (it.code() == 500) {
                        activity.resolveFailResponse(500, "")
                        true
                    } else if (it.code() == 502) {
                        activity.resolveFailResponse(502, "")
                        true
                    } else if (it.response() != null && it.response()!!.errorBody() != null) {
                        val errorMessage = it.response()!!.errorBody()!!.string()
                        val jsonObject = JSONObject(errorMessage)
                        // A missing or non-numeric "code" makes toInt throw, so the catch leaves
                        // resolved false and the retry tip follows.
                        val code = jsonObject.optString("code").toInt()
                        val message = jsonObject.optString("msg")
                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorMessage")
                        activity.resolveFailResponse(code, message)
                    } else {
                        false
                    }
                }
                else -> {
                    MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${it.message}")

                    CommUtils.log("未判断的异常=${it.message}")
                    false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Unhandled failures offer a retry unless a request has already been committed
        if (!resolved && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(RetryActivityRequest(activity))
        }

        // This check runs whether or not the error was resolved.
        if (adapter.itemCount == 0) {
            activity.showEmptyView()
        }

        CommUtils.log(it.message)
    }
}
