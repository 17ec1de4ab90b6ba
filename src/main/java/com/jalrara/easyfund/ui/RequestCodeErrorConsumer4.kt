/*
 * Error handler for the code request that matches RequestCodeErrorConsumer2 except that its tip
 * retries through RequestCodeRetryAction4. After the shared error handling it re-enables
 * obtainCode.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException
import java.net.HttpURLConnection

class RequestCodeErrorConsumer4(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean, private val replaceMobileActivity: ReplaceMobileActivity,
) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        val tag1 = if (App.getInstance().user_2 == null) "未登录" else App.getInstance().user_2!!.traceId
        var resolved = false
        try {
            if (it is HttpException) {
                // A 500 or 502 is always treated as resolved, whatever resolveFailResponse
                // returns, so it never triggers the retry tip.
                resolved = if (it.code() == HttpURLConnection.HTTP_INTERNAL_ERROR
                    || it.code() == HttpURLConnection.HTTP_BAD_GATEWAY
                ) {
                    // server errors count as handled whatever the handler returns
                    activity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    true
                } else if (it.response() != null && it.response()!!.errorBody() != null) {
                    // The error body can be read only once; invalid JSON or a non-numeric code
                    // throws into the catch, leaving resolved false.
                    val errorBodyString = it.response()!!.errorBody()!!.string()
                    val responseBodyObj = JSONObject(errorBodyString)
                    val status = responseBodyObj.optString("code").toInt()
                    val msg = responseBodyObj.optString("msg")
                    MobclickAgent.reportError(App.getInstance(), "用户traceId=$tag1, errorMessage=$errorBodyString")

                    activity.resolveFailResponse(status, msg, showNoNetworkTip)
                } else {
                    false
                }
            } else {
                MobclickAgent.reportError(App.getInstance(), "用户traceId=$tag1, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A non-HTTP throwable leaves resolved false, so it reaches this tip unless the activity
        // has a committed request.
        if (!resolved && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(RequestCodeRetryAction4(activity))
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")

        // Set after closeResource on every path, including errors the activity resolved itself.
        replaceMobileActivity.binding.obtainCode.isClickable = true
    }
}
