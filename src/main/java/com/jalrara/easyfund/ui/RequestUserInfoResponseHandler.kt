/*
 * Finishes login once the user-info request succeeds. With non-null data it stores the User in
 * App.instance and in Cache, signs the analytics profile in with the user's traceId and asks App
 * to bind the cid. It then posts LoginSuccessEvent(0), only when loginActivity.fromLogin is false,
 * and closes the login screen. Success with null data leaves the screen open, and failures go
 * through resolveFailResponse, the 601 branch or a toast, as in the other response handlers.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.User
import com.jalrara.easyfund.event.LoginSuccessEvent
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Description: 查询用户信息成功回调
 *
 * @param activity
 * @param showNoNetworkTip 断网提示
 * @param loginActivity
 */
class RequestUserInfoResponseHandler(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val loginActivity: LoginActivity
) : Consumer<Response<User>> {
    override fun accept(response: Response<User>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val data = response.data!!
                // Once App.instance.user is set, the error handlers' reports carry this user's
                // traceId instead of the placeholder.
                App.instance.user = data
                MobclickAgent.onProfileSignIn(data.traceId)
                Cache.put("user", data)
                // Both cache entries are written before finish, so they exist when the login
                // screen closes.
                Cache.put("hasLogin", true)
                App.instance.requestBindCid()
                if (!loginActivity.fromLogin) {
                    EventBus.getDefault().post(LoginSuccessEvent(0))
                }
                loginActivity.finish()
            }
        } else {
            if (activity
                    .resolveFailResponse(
                        response.code,
                        response.msg,
                        showNoNetworkTip
                    )
            ) {

            } else {
                if (response.code == 601) {
                    try {
                        val data = response.data.toString()
                        val jsonObject = JSONObject(data)
                        val mobile = jsonObject.optString("mobile")
                        val code = response.code
                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                    val code = response.code
                    val msg = response.msg
                }
            }
        }
    }
}
