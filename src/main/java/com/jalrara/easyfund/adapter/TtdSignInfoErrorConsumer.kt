/*
 * Turns a request failure into feedback on a BaseActivity: an HttpException goes to
 * handleHttpException, and any other Throwable is reported to MobclickAgent with the user's
 * traceId and then logged. If nothing resolved the failure and hasCommitRequest is false, the
 * activity shows a network error tip whose action calls retryRequest. After that it closes the
 * activity's resources.
 */
package com.jalrara.easyfund.adapter

import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class TtdSignInfoErrorConsumer<T>(private val activity: BaseActivity, private val showNoNetworkTip: Boolean): Consumer<Throwable> {

    override fun accept(it: Throwable) {
        val traceId = App.instance.user_2?.traceId ?: "未登录"
        var resolved = false
        // Exceptions thrown while reading or parsing the error body are caught here, so resolved
        // stays false and the retry tip can still appear.
        try {
            if (it is HttpException) {
                val httpException = it
                resolved = handleHttpException(httpException, traceId)
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!resolved && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip {
                activity.retryRequest()
            }
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")
    }

    /**
     * For codes other than 500 and 502, the error body must be JSON with a numeric code. For
     * example, {"code":"1001","msg":"x"} passes 1001 and "x" on. A missing code makes toInt throw,
     * and a missing body returns false.
     */
    private fun handleHttpException(httpException: HttpException, traceId: String): Boolean {
        if (httpException.code() == 500 || httpException.code() == 502) {
            // 500/502 count as handled whatever the activity returns
            activity.resolveFailResponse(httpException.code(), "", showNoNetworkTip)
            return true
        } else {
            httpException.response()?.errorBody()?.let { errorBody ->
                val message = errorBody.string()
                val jsonObject = JSONObject(message)
                val code = jsonObject.optString("code").toInt()
                val msg = jsonObject.optString("msg")
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${message}")
                return activity.resolveFailResponse(code, msg, showNoNetworkTip)
            }
        }
        return false
    }
}
