/*
 * Same failure handling as RedeemErrorConsumer: an RxJava Consumer that decides whether the
 * activity resolved an error, reporting failures other than 500 and 502 to MobclickAgent with the
 * user's traceId. Status 500 or 502 is always marked resolved. Other HTTP errors depend on what
 * resolveFailResponse returns for the code and msg parsed from the error body. If nothing resolved
 * the error and no commit request is in flight, showNetworkErrorTip offers retryRequest.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RedeemErrorConsumer2(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        var resolved = false

        try {
            val user = App.instance.user_2
            val traceId = if (user == null) "未登录" else user.traceId

            if (it is HttpException) {
                if (it.code() == 500 || it.code() == 502) {
                    // Server errors count as handled whatever the result
                    activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    resolved = true
                } else {
                    val response = it.response()

                    if (response?.errorBody() != null) {
                        val errorMessage = response.errorBody()!!.string()
                        val json = JSONObject(errorMessage)
                        val code = Integer.parseInt(json.optString("code"))
                        val msg = json.optString("msg")

                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorMessage")
                        resolved = activity.resolveFailResponse(code, msg, showNoNetworkTip)
                    }
                }
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Any exception in the parsing above, such as malformed JSON or a non-numeric code, leaves
        // resolved false and lands here.
        if (!resolved) {
            if (!activity.hasCommitRequest) {
                activity.showNetworkErrorTip {
                    activity.retryRequest()
                }
            }
        }

        // Cleanup and logging run after every failure, resolved or not.
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + it.message)
    }
}
