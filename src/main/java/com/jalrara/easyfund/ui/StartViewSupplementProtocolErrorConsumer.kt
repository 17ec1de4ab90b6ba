/*
 * Error handler for the supplement protocol request that matches the record result handler, except
 * that its retry tip uses a StartViewSupplementProtocolRetryAction. HTTP errors are decoded from
 * the code and msg in the error body's JSON, passed to resolveFailResponse and reported with the
 * trace id. Other throwables are only reported and logged.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class StartViewSupplementProtocolErrorConsumer<T>(
    private val baseActivity: BaseActivity
    , private val showNoNetworkTip: Boolean) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        var resolved = false
        try {
            val traceId = if (App.getInstance().user_2 == null) {
                "未登录"
            } else {
                App.getInstance().user_2!!.traceId
            }
            // 表示服务器响应的状态码为非200
            if (it is HttpException) {
                // Server and gateway errors are marked resolved even if the handler returns false,
                // which suppresses the retry tip.
                if (it.code() == 500 || it.code() == 502) {
                    // 服务器异常，或网关错误
                    baseActivity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    resolved = true
                } else {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        // An OkHttp response body can be read only once; invalid JSON here throws
                        // into the catch and leaves resolved false.
                        val json = it.response()!!.errorBody()!!.string()
                        val obj = JSONObject(json)
                        val code = obj.optString("code").toInt()
                        val msg = obj.optString("msg")
                        MobclickAgent.reportError(App.getInstance(), "用户traceId=${traceId}, errorMessage=${json}")
                        resolved = baseActivity.resolveFailResponse(code, msg, showNoNetworkTip)
                    }
                }
            } else {
                MobclickAgent.reportError(App.getInstance(), "用户traceId=${traceId}, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            resolved = false
        }
        // The tip appears whenever nothing resolved the error, including a non-HTTP throwable or a
        // missing error body, unless hasCommitRequest is set.
        if (!resolved && !baseActivity.hasCommitRequest) {
            baseActivity.showNetworkErrorTip(StartViewSupplementProtocolRetryAction(baseActivity))
        }
        it.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
