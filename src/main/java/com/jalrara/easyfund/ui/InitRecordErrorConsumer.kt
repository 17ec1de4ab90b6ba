/*
 * Handles a failed init-record request on an RxJava error path, running inside the given
 * BaseActivity. HTTP failures go to resolveFailResponse. Other errors are reported to Umeng
 * analytics with the user's traceId. Unless the failure was handled or a commit request is
 * pending, the activity offers a retry through RequestInitRecordRetry.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.adapter.RequestInitRecordRetry
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class InitRecordErrorConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        activity.run {
            var resolved = false
            // With no logged-in user, reports carry a fixed label instead of a traceId.
            val traceId: String? = if (App.getInstance().user_2 == null) "未登录" else App.getInstance().user_2!!.traceId
            try {
                if (error is HttpException) {
                    // 服务器 500/502 错误直接交给统一的失败处理，并视为已处理
                    resolved = when (error.code()) {
                        500, 502 -> {
                            resolveFailResponse(error.code(), "", showNoNetworkTip)
                            true
                        }
                        else -> {
                            if (error.response() != null && error.response()!!.errorBody() != null) {
                                // The error body is read only once and kept in errMessage, so both
                                // parsing and the analytics report use it.
                                val errMessage = error.response()!!.errorBody()!!.string()
                                val errJSON = JSONObject(errMessage!!)
                                // A missing or non-numeric code makes parseInt throw. The catch
                                // below swallows that, so resolved stays false and the retry tip
                                // can still appear.
                                val code = Integer.parseInt(errJSON.optString("code"))
                                val msg = errJSON.optString("msg")
                                MobclickAgent.reportError(App.getInstance(), "用户traceId=" + traceId + ", errorMessage=" + errMessage)
                                resolveFailResponse(code, msg, showNoNetworkTip)
                            } else false
                        }
                    }
                } else {
                    MobclickAgent.reportError(App.getInstance(), "用户traceId=" + traceId + ", errorMessage=" + error.message)
                    CommUtils.log("未判断的异常=" + error.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!resolved && !hasCommitRequest) {
                showNetworkErrorTip(RequestInitRecordRetry(this))
            }
            // Stack trace, closeResource and logging run on every path, after the retry decision.
            error.printStackTrace()
            closeResource()
            CommUtils.log("error=" + error.message)
        }
    }
}
