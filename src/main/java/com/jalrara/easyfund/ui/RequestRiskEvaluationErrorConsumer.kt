/*
 * Handles a failed request for a BaseActivity. HTTP 500/502 and JSON error bodies go to the
 * activity's resolveFailResponse, and other throwables are reported to MobclickAgent along with
 * the user's traceId. If nothing resolved the error and the activity has no committed request, a
 * network-error tip offering retryRequest is shown. After that, closeResource runs.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RequestRiskEvaluationErrorConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Becomes true only for a 500/502 or when resolveFailResponse accepts a parsed error body.
        // Any exception thrown inside the try leaves it false.
        var resolve = false
        try {
            val traceId = if (App.getInstance().user_2 == null) "未登录" else App.getInstance().user_2!!.traceId
            if (it is HttpException) {
                if (it.code() == 500 || it.code() == 502) {
                    //服务器内部错误
                    activity.resolveFailResponse(
                        if (it.code() == 500) 500 else 502,
                        "",
                        showNoNetworkTip
                    )
                    resolve = true
                } else {
                    val body = it.response()?.errorBody()
                    if (body != null) {
                        val errorMsg = body.string()
                        val errJO = JSONObject(errorMsg)
                        // A missing or non-numeric code throws here. The catch below swallows it,
                        // so resolve stays false and the retry tip can appear.
                        val code = errJO.optString("code").toInt()
                        val msg = errJO.optString("msg")
                        MobclickAgent.reportError(App.getInstance(), "用户traceId=$traceId, errorMessage=$errorMsg")
                        resolve = activity.resolveFailResponse(code, msg, showNoNetworkTip)
                    }
                }
            } else {
                MobclickAgent.reportError(App.getInstance(), "用户traceId=$traceId, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!resolve && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip { activity.retryRequest() }
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
