/*
 * Handles a failed request's Throwable in the same way as the cancel-order error consumer. It
 * reports the error to analytics, lets resolveFailResponse judge HTTP error bodies, and treats
 * parse failures or non-HTTP errors as unhandled. Only unhandled errors with no committed request
 * show the retry tip, and then resources are closed and the error is logged.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RecordDetailPublicActivityErrorConsumer<T>(
    private val executeRequestActivity: BaseActivity,
    private val showNoNetworkTip: Boolean
) :
    Consumer<Throwable> {

    @Throws(Throwable::class)
    override fun accept(it: Throwable) {
        // Reports are tagged with the current user's traceId, or 未登录 when nobody is logged in.
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        val handled = try {
            if (it is HttpException) {
                if (it.code() == 500 || it.code() == 502) {
                    // Server errors are always treated as handled
                    executeRequestActivity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    true
                } else if (it.response() != null && it.response()!!.errorBody() != null) {
                    val errorBody = it.response()!!.errorBody()!!.string()
                    val jsonObject = JSONObject(errorBody)
                    // An error body that is not JSON, or a code such as "abc" or "", throws here;
                    // the catch then yields false.
                    val code = jsonObject.optString("code").toInt()
                    val msg = jsonObject.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + errorBody)
                    executeRequestActivity.resolveFailResponse(code, msg, showNoNetworkTip)
                } else {
                    false
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=" + traceId + ", errorMessage=" + it.message)
                CommUtils.log("未判断的异常=" + it.message)
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // Retry is offered only when nothing handled the error and hasCommitRequest is still
        // false; the action calls retryRequest.
        if (!handled) {
            if (!executeRequestActivity.hasCommitRequest) {
                executeRequestActivity.showNetworkErrorTip(
                    RecordDetailPublicActivityRetryRequestAction(
                        executeRequestActivity
                    )
                )
            }
        }
        it.printStackTrace()
        executeRequestActivity.closeResource()
        CommUtils.log("error=" + it.message)
    }
}
