package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 取消收藏时请求异常的处理
 */
@Suppress("UNCHECKED_CAST")
class RequestCancelFavErrorConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Becomes true when the activity handled the error, which suppresses the retry tip.
        var hasReported = false

        // A non-JSON body or a non-numeric code throws inside this block. It is printed, and the
        // tip and cleanup still run.
        try {
            val traceId = if (App.instance.user == null) {
                "未登录"
            } else {
                val user = App.instance.user!!
                user.traceId
            }
            if (it is HttpException) {
                if (it.code() == 500 || it.code() == 502) {
                    // 500/502 交给 activity 处理后视为已处理
                    activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    hasReported = true
                } else {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        // string() consumes the body, so it is read once and used for both parsing
                        // and reporting.
                        val errBody = it.response()!!.errorBody()!!.string()
                        val errorJson = JSONObject(errBody)
                        val code = Integer.parseInt(errorJson.optString("code"))
                        val msg = errorJson.optString("msg")
                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errBody")
                        hasReported = activity.resolveFailResponse(code, msg, showNoNetworkTip)
                    }
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=" + it.message)
                CommUtils.log("未判断的异常=" + it.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The retry tip appears only for unhandled errors while the activity has no commit
        // request.
        if (!hasReported && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip {
                activity.retryRequest()
            }
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + it.message)
    }
}
