/*
 * Handles a failed add-card confirmation request. It follows the same path as the bank-info error
 * handler: read the trace id, classify the throwable, report it to MobclickAgent, let
 * resolveFailResponse try known codes, then show a retry tip if the error is still unhandled and
 * no commit request is pending. It always closes the activity's resources, but it keeps any stored
 * card info.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException
import java.net.HttpURLConnection

class AddCardConfirmErrorConsumer<T>(private val activity: BaseActivity, val showNoNetworkTip: Boolean) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        var hasUnkownException = false
        // This label stays as the trace id unless user_2 is present.
        var traceId = "未登录"
        try {
            App.getInstance().user_2?.let {
                traceId = it.traceId
            }
            // Server errors 500 and 502 count as handled whatever resolveFailResponse returns.
            // They are neither reported nor followed by a retry tip.
            if (it is HttpException && (it.code() == HttpURLConnection.HTTP_INTERNAL_ERROR || it.code() == HttpURLConnection.HTTP_BAD_GATEWAY)) {
                activity.resolveFailResponse(it.code(),"",showNoNetworkTip)
                hasUnkownException = true
            } else if (it is HttpException && it.response() != null && it.response()?.errorBody() != null) {
                val errorMsg = it.response()!!.errorBody()!!.string()
                val json = JSONObject(errorMsg)
                // A missing or non-numeric code throws NumberFormatException. The catch then
                // leaves the flag false, which allows the retry tip.
                val returnCode = json!!.optString("code").toInt()
                val returnMsg = json.optString("msg")
                MobclickAgent.reportError(App.getInstance(), "用户traceId=$traceId, errorMessage=$errorMsg")
                hasUnkownException = activity.resolveFailResponse(returnCode,returnMsg,showNoNetworkTip)
            } else if (it !is HttpException) {
                MobclickAgent.reportError(App.getInstance(), "用户traceId=$traceId, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            hasUnkownException = false
            e.printStackTrace()
        }

        // Both conditions must hold: the error was not handled and no commit request is in
        // progress.
        if (!hasUnkownException && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip {
                activity.retryRequest()
            }
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
