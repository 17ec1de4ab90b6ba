/*
 * Handles a failed confirm request on the RxJava error path. It first decides whether the
 * activity's fail-response handler dealt with the throwable. If not, and the activity has no
 * commit request flagged, it shows a network-error tip whose retry calls the activity's
 * retryRequest. In every case it then releases the activity's resources and logs the error.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class AccountOtherConfirmErrorConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // Any exception raised while inspecting the error yields false. Examples are a body that
        // is not JSON, or a missing code that makes toInt() throw.
        val isHandled = try {
            var userId = ""
            if (App.instance.user_2 == null) userId = "未登录"
            else userId = App.instance.user_2!!.traceId
            if (throwable is HttpException) {
                // 500 and 502 count as handled whatever resolveFailResponse returns.
                if (throwable.code() == 500 || throwable.code() == 502) {
                    activity.resolveFailResponse(throwable.code(), "", showNoNetworkTip)
                    true
                } else if (throwable.response() != null && throwable.response()!!.errorBody() != null) {
                    val body = throwable.response()!!.errorBody()!!
                    val errorMsg = body.string()
                    val json = JSONObject(errorMsg)
                    val errorCode = json.optString("code").toInt()
                    val msg = json.optString("msg")
                    MobclickAgent.reportError(App.instance, "用户traceId=$userId, errorMessage=$errorMsg")
                    activity.resolveFailResponse(errorCode, msg, showNoNetworkTip)
                } else false
            } else {
                MobclickAgent.reportError(App.instance, "用户traceId=$userId, errorMessage=${throwable.message}")
                CommUtils.log("未判断的异常=${throwable.message}")
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        // A flagged commit request suppresses the retry tip even for unhandled errors.
        if (!isHandled && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(AccountOtherConfirmRetryAction(activity))
        }
        throwable.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${throwable.message}")
    }

}
