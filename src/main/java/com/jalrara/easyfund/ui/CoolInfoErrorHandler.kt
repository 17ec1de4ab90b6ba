/*
 * Handles a Throwable from a failed request. HTTP 500 and 502 go straight to
 * BaseActivity.resolveFailResponse with an empty message and always count as resolved. Other HTTP
 * errors have their error body parsed as JSON for code and msg, are reported to Umeng with the
 * user's traceId, and resolveFailResponse decides whether they are resolved. Non-HTTP throwables
 * are only reported and logged. Afterwards a network error tip with retry is shown, unless the
 * error was resolved or hasCommitRequest is set, and closeResource is always called.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class CoolInfoErrorHandler<T>(private val baseActivity: BaseActivity,
                                  private val showNoNetworkTip: Boolean) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        var errorResolved = false  //当前异常是否已经处理
        try {
            if (it is HttpException) {
                // These two codes are marked resolved whatever resolveFailResponse returns, so
                // they never trigger the retry tip below.
                if (it.code() == 500  || it.code() == 502) {
                    baseActivity.resolveFailResponse(it.code(), "", showNoNetworkTip)
                    errorResolved = true
                } else {
                    var responseBody: ResponseBody? = it.response()?.errorBody()
                    if (responseBody != null) {
                        // OkHttp's ResponseBody.string() consumes the body, so it can be read only
                        // once here.
                        val errorMessage = responseBody.string()
                        var json = JSONObject(errorMessage)
                        // If "code" is absent, optString gives "" and parseInt throws. The outer
                        // catch then leaves errorResolved false, so the retry tip is shown.
                        val code = Integer.parseInt(json.optString("code"))
                        val msg = json.optString("msg")
                        // "未登录" (not logged in) is reported when no user is set.
                        val trace_id = if (App.instance.user == null) {
                            "未登录"
                        } else {
                            App.instance.user!!.traceId
                        }
                        MobclickAgent.reportError(App.instance, "用户traceId=${trace_id}, errorMessage=${errorMessage}")
                        errorResolved = baseActivity.resolveFailResponse(code, msg, showNoNetworkTip)
                    }
                }
            } else {
                val trace_id = if (App.instance.user == null) {
                    "未登录"
                } else {
                    App.instance.user!!.traceId
                }
                MobclickAgent.reportError(App.instance, "用户traceId=${trace_id}, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=" + it.message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!errorResolved && !baseActivity.hasCommitRequest) {
            baseActivity.showNetworkErrorTip { baseActivity.retryRequest() }
        }
        it.printStackTrace()
        baseActivity.closeResource()

        CommUtils.log("error=" + it.message)
    }
}
