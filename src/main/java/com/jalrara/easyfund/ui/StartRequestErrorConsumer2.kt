/*
 * Second error handler for the start request, with the same flow as the first but a
 * StartRequestRetry2 retry callback. HTTP 500/502 goes to resolveFailResponse with an empty
 * message and always counts as shown; other HTTP errors have their JSON body parsed for code and
 * msg, reported with the trace id, and resolved by the activity; non-HTTP errors are reported and
 * logged. The network-error tip appears only if nothing was shown and no request was committed.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

//启动请求  出错 模板
class StartRequestErrorConsumer2<T>(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        var hasShowResultTip = false
        try {
            val traceId = if (App.instance.user_2 == null) {
                "未登录"
            } else {
                App.instance.user_2!!.traceId
            }

            if (it is HttpException) {
                if (it.code() == 500 || it.code() == 502) {
                    activity.resolveFailResponse(
                        it.code(),
                        "",
                        showNoNetworkTip
                    )
                    // Marked as shown regardless of resolveFailResponse's return, which keeps the
                    // retry tip hidden for server errors.
                    hasShowResultTip = true
                } else {
                    if ((it.response() != null) && (it.response()!!.errorBody() != null)) {
                        //errorBody只能解析一次
                        val errorMessage = it.response()!!.errorBody()!!.string()
                        val errorBody = JSONObject(errorMessage)
                        // An empty or non-numeric code throws NumberFormatException here, skipping
                        // the report and leaving the flag false.
                        val code = errorBody.optString("code").toInt()
                        val msg = errorBody.optString("msg")
                        MobclickAgent.reportError(
                            App.instance,
                            "用户traceId=${traceId}, errorMessage=${errorMessage}"
                        )
                        hasShowResultTip = activity.resolveFailResponse(
                            code,
                            msg,
                            showNoNetworkTip
                        )
                    }
                }
            } else {
                MobclickAgent.reportError(
                    App.instance,
                    "用户traceId=${traceId}, errorMessage=${it.message}"
                )
                CommUtils.log("未判断的异常=${it.message}")
            }
        } catch (e: Exception) {
            // Any failure inside the classification is swallowed so cleanup below still runs.
            e.printStackTrace()
        }

        //只有当没有提示消息结果，并且没有提交请求才显示网络错误提示
        if (!hasShowResultTip && !activity.hasCommitRequest) {
            activity.showNetworkErrorTip(StartRequestRetry2(activity))
        }
        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${it.message}")
    }
}
