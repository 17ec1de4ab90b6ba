/*
 * Handles the Throwable from a failed cancel-order request by reporting and classifying it, and by
 * letting the activity's resolveFailResponse decide whether it was handled. A retry tip appears
 * only when the error was not handled and no request has been committed. After that the activity's
 * resources are closed and the error is logged.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RecordDetailPublicActivityCancelOrderErrorConsumer<T>(
    private val executeRequestActivity: BaseActivity,
    private val showNoNetworkTip: Boolean
) :
    Consumer<Throwable> {

    @Throws(Throwable::class)
    override fun accept(it: Throwable) {
        // Error reports carry the user's traceId, or 未登录 when no user is set.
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
                    // A missing or non-numeric code makes toInt throw; e.g. {"msg":"x"} yields ""
                    // here, and the catch below turns that into unhandled.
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
        // An unhandled error offers a retry that calls the activity's retryRequest, but only while
        // hasCommitRequest is false.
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
