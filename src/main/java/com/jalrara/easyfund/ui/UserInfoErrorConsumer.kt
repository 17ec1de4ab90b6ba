/*
 * Receives a failed user-info request's error, passes it to resolveError, and, when unresolved and
 * no request is committed, shows a network-error tip whose retry reloads user info. Afterwards it
 * prints the stack trace, closes the activity's resources and logs the message.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import retrofit2.HttpException

/**
 * 请求用户信息异常的接收器
 */
class UserInfoErrorConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean  ): Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        val errorResort = resolveError(throwable)
        if(!errorResort){
            // A true hasCommitRequest suppresses the retry tip.
            if(!activity.hasCommitRequest) {
                activity.showNetworkErrorTip({
                    activity.venterInitUserInfo(showNoNetworkTip)
                })
            }
        }
        throwable.printStackTrace()
        activity.closeResource()
        CommUtils.log("error=${throwable.message}")
    }

    /**
     * Returns true only when the error counts as handled: after a 500/502, or when
     * resolveFailResponse accepts a parsed error body. A missing body, a non-HTTP error or any
     * parsing exception yields false.
     */
    private fun resolveError(throwable: Throwable):Boolean{
        try {
            val currentTraceId = if (App.instance.user_2 == null) {
                "未登录"
            }else{
                App.instance.user_2!!.traceId
            }
            if (throwable is HttpException) {
                if (throwable.code() == 500 || throwable.code() == 502) {
                    // This call's result is ignored, so 500 and 502 always reach the final return
                    // true.
                    activity.resolveFailResponse(throwable.code(), "", showNoNetworkTip)
                }else{
                    val response = throwable.response()
                    if(response != null && response.errorBody() != null) {
                        val errorMessage = response.errorBody()!!.string()
                        val body = JSONObject(errorMessage)
                        // A missing code becomes "", so toInt throws and the catch returns false;
                        // for {"code":"401","msg":"x"} it passes 401 and "x".
                        val errorCode = body.optString("code").toInt()
                        val rawMsg = body.optString("msg")
                        MobclickAgent.reportError(App.instance, "用户traceId=${currentTraceId}, errorMessage=${errorMessage}")
                        return activity.resolveFailResponse(errorCode, rawMsg, showNoNetworkTip)
                    }else{
                        return false
                    }
                }
            }else{
                MobclickAgent.reportError(App.instance, "用户traceId=${currentTraceId}, errorMessage=${throwable.message}")
                CommUtils.log("未判断的异常=${throwable.message}")
                return false
            }
        }catch (e: Exception){
            e.printStackTrace()
            return false
        }
        return true
    }
}
