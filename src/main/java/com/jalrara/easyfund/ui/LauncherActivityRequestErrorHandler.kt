/*
 * Handles a failed launcher request by classifying the throwable, reporting or logging it, letting
 * BaseActivity resolve known failures, and otherwise showing a retry tip. It then releases
 * resources and moves on to the next page in every case. Any exception thrown while classifying is
 * swallowed, so the cleanup and navigation still run.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException
import java.net.HttpURLConnection

class LauncherActivityRequestErrorHandler<T>(private val baseActivity: BaseActivity,
                                          private val showNoNetworkTip: Boolean,
                                          private val launcherActivity: LauncherActivity): Consumer<Throwable> {

    override fun accept(it: Throwable) {

        // Becomes true when the failure counts as handled, which suppresses the generic
        // network-error tip below.
        var usedForNetworkErrorRetry = false
        try {
            val traceId = if(App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
            // A 500 or 502 is marked handled whatever resolveFailResponse returns, and it is not
            // reported.
            if(it is HttpException && (it.code() == HttpURLConnection.HTTP_INTERNAL_ERROR || it.code() == HttpURLConnection.HTTP_BAD_GATEWAY)) {
                baseActivity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                usedForNetworkErrorRetry = true
            }
            else if(it is HttpException && it.response() != null && it.response()!!.errorBody() != null) {
                val errorMessage = it.response()!!.errorBody()!!.string()
                val jsonObject: JSONObject = JSONObject(errorMessage)
                // A missing or non-numeric code throws here, which skips the report and leaves the
                // flag false, so the retry tip appears.
                val code = jsonObject.optString("code").toInt()
                val msg = jsonObject.optString("msg")

                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorMessage")

                usedForNetworkErrorRetry = baseActivity.resolveFailResponse(code, msg, showNoNetworkTip)
            } else if(it !is HttpException) {
                // HttpExceptions without an error body are neither reported nor logged here
                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if(!usedForNetworkErrorRetry && !baseActivity.hasCommitRequest)
            baseActivity.showNetworkErrorTip(RetryRequestAction(baseActivity))

        it.printStackTrace()
        baseActivity.closeResource()

        CommUtils.log("error=" + it.message)
        // Runs for every error, after closeResource.
        launcherActivity.gotoNextPage()
    }

}
