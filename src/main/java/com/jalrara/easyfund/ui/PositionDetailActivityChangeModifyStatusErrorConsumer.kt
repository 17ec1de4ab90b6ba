/*
 * Turns a failed dividend-status request into user feedback, with the try block yielding whether
 * the error was handled. 500 and 502 go straight to the activity's shared failure handler. Other
 * HTTP errors have their JSON body parsed for code and msg and are reported to analytics, while
 * non-HTTP errors are only reported and logged. Anything unhandled, including exceptions thrown
 * while parsing, brings up a network error tip whose action retries, unless a commit request is
 * pending.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class PositionDetailActivityChangeModifyStatusErrorConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // 网络异常处理
        val v =
            try {
                // Analytics reports are labelled with the user's traceId, or with the
                // not-logged-in text when no user is stored.
                val traceId = if (App.instance.user == null) {
                    "未登录"
                } else {
                    App.instance.user!!.traceId
                }
                if (throwable is HttpException) {
                    // 5xx
                    if (throwable.code() == 500 || throwable.code() == 502) {
                        baseActivity.resolveFailResponse(throwable.code(), "", showNoNetworkTip)
                        true
                    } else {
                        val response = throwable.response()
                        if ((response != null) && (response.errorBody() != null)) {
                            val errorBody = response.errorBody()!!.string()
                            val jsonObject =
                                JSONObject(errorBody)
                            // An empty or non-numeric code makes toInt throw, and the outer catch
                            // then turns the result into false.
                            val code = jsonObject.optString("code").toInt()
                            val message = jsonObject.optString("msg")
                            MobclickAgent.reportError(
                                App.instance,
                                "用户traceId=$traceId, errorMessage=$errorBody"
                            )
                            baseActivity.resolveFailResponse(code, message, showNoNetworkTip)
                        } else {
                            false
                        }
                    }
                } else {
                    MobclickAgent.reportError(
                        App.instance, "用户traceId=$traceId, errorMessage=${throwable.message}"
                    )
                    CommUtils.log("未判断的异常=${throwable.message}")
                    false
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                false
            }
        // The tip appears only when nothing handled the error and no commit request is pending.
        // Its action re-runs the activity's last request through retryRequest.
        if (!v && !baseActivity.hasCommitRequest) {
            baseActivity.showNetworkErrorTip {
                baseActivity.retryRequest()
            }
        }
        throwable.printStackTrace()
        // This is reached after every branch, so the resource is released whether or not the tip
        // is shown.
        baseActivity.closeResource()
        CommUtils.log("error=${throwable.message}")
    }
}
