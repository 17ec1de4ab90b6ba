/*
 * RxJava error consumer that tries to resolve a request failure as a business error on the
 * activity, falling back to a retryable network-error prompt. HTTP 500 and 502, and other HTTP
 * errors whose body parses as JSON, are passed to resolveFailResponse; unhandled cases show the
 * prompt unless a request is committed. Cleanup through closeResource runs on every path.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

internal class ModifyStatusErrorConsumer<T>(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // 如果是业务状态返回的错误在这里解析
        val handled = run tryCatch@{
            try {
                val traceId = if (null == App.instance.user_2) "未登录" else App.instance.user_2!!.traceId
                if (it is HttpException) {
                    if (500 == it.code()) {
                        activity.resolveFailResponse(500, "", showNoNetworkTip)
                        return@tryCatch true
                    } else if (502 == it.code()) {
                        activity.resolveFailResponse(502, "", showNoNetworkTip)
                        return@tryCatch true
                    }
                    if (it.response() == null || it.response()!!.errorBody() == null) {
                        // 没有可解析的错误体
                    } else {
                        val errorMessage = it.response()!!.errorBody()!!.string()
                        val errorMessageJson = JSONObject(errorMessage)
                        // A missing or non-numeric code makes toInt throw NumberFormatException,
                        // which the catch below turns into unhandled.
                        val errorCode = errorMessageJson.optString("code").toInt()
                        val errorMsg = errorMessageJson.optString("msg")
                        MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${errorMessage}")
                        return@tryCatch activity.resolveFailResponse(errorCode, errorMsg, showNoNetworkTip)
                    }
                } else {
                    MobclickAgent.reportError(App.instance, "用户traceId=${traceId}, errorMessage=${it.message}")
                    CommUtils.log("未判断的异常=${it.message}")
                }
                false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        if (!handled) {
            // Skips the retry prompt while hasCommitRequest is set.
            if (!activity.hasCommitRequest) {
                activity.showNetworkErrorTip(PositionDetailActivityExecuteRequestRetryLambda(activity))
            }
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
