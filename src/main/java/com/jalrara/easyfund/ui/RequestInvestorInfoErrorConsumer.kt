/*
 * Handles a failed investor info request with the same steps as ConfirmErrorConsumer. An
 * HttpException with status 500 or 502 counts as resolved no matter what resolveFailResponse
 * returns. Other HTTP errors are resolved only if resolveFailResponse returns true for the code
 * and msg parsed from the JSON body. Non-HTTP throwables, and any parse failure caught below, stay
 * unresolved. An unresolved error brings up the retry tip unless hasCommitRequest is true, and
 * closeResource always runs at the end.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 请求投资者信息失败的回调
 */
class RequestInvestorInfoErrorConsumer<T>(
    private val baseActivity: BaseActivity, private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {


    override fun accept(throwable: Throwable) {
        var traceId: String? = null
        var isResolved = false
        try {
            traceId = if (App.instance.user == null) "未登录" else App.instance!!.user!!.traceId
            if (throwable is HttpException) {
                isResolved = true
                if (throwable.code() == 500 || throwable.code() == 502) {
                    baseActivity.resolveFailResponse(throwable.code(), "", showNoNetworkTip)
                } else if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                    // HttpException的错误信息
                    val errorBody = throwable.response()!!.errorBody()!!.string()
                    // 错误体转成jsonObject
                    val errorBodyObj = JSONObject(errorBody)
                    // Missing "code" gives an empty string, so toInt throws and the catch sets
                    // isResolved to false.
                    val errorCode = errorBodyObj.optString("code").toInt()
                    val errorMessage = errorBodyObj.optString("msg")
                    MobclickAgent.reportError(
                        App.instance, "用户traceId=" + traceId + ", errorMessage=" + errorBody
                    )
                    isResolved =
                        baseActivity.resolveFailResponse(errorCode, errorMessage, showNoNetworkTip)
                } else {
                    // Without a response or body, nothing can be parsed, so the error goes to the
                    // tip below.
                    isResolved = false
                }
            } else {
                // 上报到服务器
                MobclickAgent.reportError(
                    App.instance, "用户traceId=" + traceId + ", errorMessage=" + throwable.message
                )
                // 打印log
                CommUtils.log("未判断的异常=" + throwable.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isResolved = false
        }

        // Retrying calls retryRequest, which is expected to repeat the investor info request.
        if (!isResolved && !baseActivity.hasCommitRequest) {
            baseActivity.showNetworkErrorTip { baseActivity.retryRequest() }
        }
        throwable.printStackTrace()
        baseActivity.closeResource()
        CommUtils.log("error=" + throwable.message)
    }
}
