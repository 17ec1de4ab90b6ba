/*
 * Applies the same error handling as the other error consumers to a failed request's Throwable.
 * The HTTP status, or the code and message from the error body, decides how resolveFailResponse
 * reacts. If nothing claims the error, a retryable network tip may be shown, and the activity's
 * resources are always closed afterwards.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class BankCardErrorConsumer(private val baseActivity: BaseActivity, private val showNoNetworkTip: Boolean) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
        // 500/502 always count as handled; other HTTP errors are resolved from the error body
        val handled = try {
            if (it is HttpException) {
                if (it.code() == 500 || it.code() == 502) {
                    baseActivity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    true
                } else if (it.response() != null && it.response()!!.errorBody() != null) {
                    // An OkHttp ResponseBody can be read only once, so the text is kept and reused
                    // for both parsing and the error report.
                    val errorBody = it.response()!!.errorBody()!!.string()
                    val jsonObject = JSONObject(errorBody)
                    val code = jsonObject.optString("code").toInt()
                    val msg = jsonObject.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorBody")
                    baseActivity.resolveFailResponse(code, msg, showNoNetworkTip)
                } else {
                    false
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // The retry tip appears only when the error was not handled and the activity reports no
        // committed request. A body without a usable code therefore falls through to this tip.
        if (!handled && !baseActivity.hasCommitRequest) {
            baseActivity.showNetworkErrorTip {
                baseActivity.retryRequest()
            }
        }
        it.printStackTrace()
        // Resources are closed on every path, including handled errors and parse failures.
        baseActivity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
