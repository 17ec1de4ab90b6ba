/*
 * Error handler for the second failing request on a BaseActivity. A 500 or 502 is passed to
 * resolveFailResponse and always counts as handled. Other HTTP errors with a body have their JSON
 * code and msg reported with the traceId and resolved, and that result decides handling. Failures
 * without a body, or that are not HTTP errors at all, are unhandled. Unhandled failures show a
 * retry tip that uses RedeemInfoRetryAction8, and resources are closed afterwards.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

internal class RedeemInfoErrorConsumer8(private val activity: BaseActivity, private val showNoNetworkTip: Boolean) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        val result = try {
            val traceId = if (App.instance.user == null) "未登录" else App.instance.user!!.traceId
            if (it is HttpException) {
                if (it.code() != 500 && it.code() != 502) {
                    if (it.response() != null && it.response()!!.errorBody() != null) {
                        val errorMessage = it.response()!!.errorBody()!!.string()
                        val orgValue = JSONObject(errorMessage)
                        // Parsing errors here, such as a body without a numeric "code", fall to
                        // the catch below and yield false, so the retry tip can appear.
                        val errorCode = orgValue.optString("code").toInt()
                        val msg = orgValue.optString("msg")
                        MobclickAgent.reportError(
                            App.instance, "用户traceId=$traceId, errorMessage=$errorMessage"
                        )
                        activity.resolveFailResponse(errorCode, msg, showNoNetworkTip)
                    } else {
                        false
                    }
                } else {
                    // Server errors count as handled regardless of the resolver's result
                    activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    true
                }
            } else {
                MobclickAgent.reportError(
                    App.instance, "用户traceId=$traceId, " + "errorMessage=${it.message}"
                )
                CommUtils.log("未判断的异常=${it.message}")
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        // hasCommitRequest suppresses the retry tip even for unhandled errors, so a committed
        // request is not offered again from here.
        if (!result && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(RedeemInfoRetryAction8(activity))
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")
    }

}
