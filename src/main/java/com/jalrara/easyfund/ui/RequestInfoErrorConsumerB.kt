/*
 * Turns an Rx error into user feedback. HTTP 500 or 502 go straight to resolveFailResponse. Other
 * HTTP errors have their JSON error body parsed for code and msg, which are then reported with the
 * traceId. Non-HTTP throwables are only reported and logged. Unless one of these paths marks the
 * error as handled, or hasCommitRequest is set, the activity shows a network error tip wired to
 * retryRequest and then closes its resources.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RequestInfoErrorConsumerB<T>(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        var isFail = false
        try {
            // This falls back to a fixed label when App.instance.user_2 is null. A logged-in user
            // with a null traceId leaves it null.
            var traceId: String? = "未登录"
            if (App.instance.user_2 != null) {
                traceId = App.instance.user_2!!.traceId
            }
            // 可能是连接超时或其他不正常
            if (it is HttpException) {
                // isFail is set to true here whatever resolveFailResponse returns, so the retry
                // tip never appears for these two codes.
                if (it.code() == 500 || it.code() == 502) {//后台服务器异常
                    baseActivity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    isFail = true
                } else {
                    if (it.response() != null) {
                        if (it.response()!!.errorBody() != null) {
                            val stringBuilder = it.response()!!.errorBody()!!.string()
                            val errorEntity = JSONObject(stringBuilder)
                            val code = errorEntity.optString("code").toInt()
                            val msg = errorEntity.optString("msg")
                            MobclickAgent.reportError(
                                App.instance,
                                "用户traceId=$traceId, errorMessage=$stringBuilder"
                            )
                            isFail = baseActivity.resolveFailResponse(code, msg, showNoNetworkTip)
                        }
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=$traceId, errorMessage=" + it.message
                )
                CommUtils.log("未判断的异常=" + it.message)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        if (!isFail && !baseActivity.hasCommitRequest) {
            baseActivity.showNetworkErrorTip { baseActivity.retryRequest() }
        }
        // Printing and closing happen after the tip decision, for handled and unhandled errors
        // alike.
        it.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=" + it.message)
    }

}
