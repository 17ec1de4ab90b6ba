/*
 * Handles a failed image upload in the same way as the order-detail error path. Server errors 500
 * and 502, JSON error bodies and other throwables are each classified, reported and resolved. A
 * network-error tip is offered when nothing handled the failure and no commit is pending.
 * closeResource and logging always follow.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class UploadImageErrorConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        val isFail = try {
            val user = App.instance.user_2
            val traceId = if (user == null) "未登录" else user.traceId
            if (it is HttpException) {
                // These two codes always count as handled, whatever resolveFailResponse returns,
                // so the retry tip is never shown for them.
                if (it.code() == 500 || it.code() == 502) {
                    activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    true
                } else if (it.response()?.errorBody() != null) {
                    val errorMessage = it.response()?.errorBody()!!.string()
                    val json = JSONObject(errorMessage)
                    val code = Integer.parseInt(json.optString("code"))
                    val msg = json.optString("msg")
                    //上报当前traceId,定位错误日志
                    MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorMessage")
                    activity.resolveFailResponse(code, msg, showNoNetworkTip)
                } else false
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!isFail && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(UploadImageRetryAction(activity))
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
