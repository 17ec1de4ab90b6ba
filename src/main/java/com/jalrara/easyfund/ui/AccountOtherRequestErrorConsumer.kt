/*
 * Handles request Throwables on a BaseActivity. resolveError first tries to map the failure to
 * resolveFailResponse. Only if that returns false, and the activity has no committed request, is a
 * retry tip shown. Every path then prints the trace, calls closeResource and logs the message.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class AccountOtherRequestErrorConsumer<T>(
    private val activity: BaseActivity,
    private val mNoNetworkShowIcon: Boolean
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        var isF = resolveError(it)
        // Unhandled errors get a tip wired to RetryRequestAction, suppressed while
        // hasCommitRequest is set.
        if (!isF) {
            if (!activity.hasCommitRequest) {
                activity.showNetworkErrorTip(RetryRequestAction(activity))
            }
        }

        it.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=" + it.message)
    }

    //处理错误，true:表示已处理
    private fun resolveError(it: Throwable): Boolean {
        try {
            // Tags Umeng reports, with a fixed marker when user_2 is null.
            var traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
            if (it is HttpException) {
                //网络出现异常
                if (it.code() == 500 || it.code() == 502) {
                    activity.resolveFailResponse(it.code(), "", mNoNetworkShowIcon)
                    return true
                }

                //默认数据就是服务器返回的，进行统一处理
                if (it.response() != null && it.response()!!.errorBody() != null) {
                    val errorBody = it.response()!!.errorBody()!!.string()
                    val errorJson = JSONObject(errorBody)
                    // A missing or non-numeric code makes toInt throw, and the catch below then
                    // returns false.
                    val code = errorJson.optString("code").toInt()
                    val message = errorJson.optString("msg")
                    //友盟自定义异常处理分类
                    MobclickAgent.reportError(
                        App.instance,
                        "用户traceId=$traceId, errorMessage=$errorBody"
                    )
                    return activity.resolveFailResponse(code, message, mNoNetworkShowIcon)
                }

                // HTTP errors without an error body are neither handled nor reported.
                return false
            }
            MobclickAgent.reportError(
                App.instance,
                "用户traceId=$traceId, errorMessage=${it.message}"
            )
            CommUtils.log("未判断的异常=${it.message}")
            //没有对一些异常进行处理,记录上报
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }
}
