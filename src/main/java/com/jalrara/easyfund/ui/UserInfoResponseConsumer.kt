/*
 * Completes login once user info arrives. It logs the response and closes the activity's
 * resources. On success it stores the user on the application, records an analytics sign-in,
 * caches the user under "user" and requests the cid binding. It then broadcasts
 * FinishPageEvent(0), opens MainActivity and finishes the login screen. Failures go through the
 * activity's shared handler, and only failures the handler leaves unresolved are handled by code
 * below.
 */
package com.jalrara.easyfund.ui

import android.content.Intent

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.User
import com.jalrara.easyfund.event.FinishPageEvent
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class UserInfoResponseConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val loginActivity: LoginBindMobileActivity
) : Consumer<Response<User>> {
    override fun accept(basicResponse: Response<User>) {
        CommUtils.log(JSON.toJSONString(basicResponse))
        baseActivity.closeResource()
        if (basicResponse.isSuccess) {
            // A success with null data skips the whole login sequence, so the user stays on this
            // screen.
            basicResponse.data?.let { user ->
                CommUtils.log(" user = 赋值loginBind")
                // The user is set on App before requestBindCid runs and before FinishPageEvent is
                // posted to other pages.
                App.instance.user = user
                MobclickAgent.onProfileSignIn(user.traceId)
                Cache.put("user", user)
                App.instance.requestBindCid()
                EventBus.getDefault().post(FinishPageEvent(0))
                // 跳转主页
                loginActivity.startActivity(
                    Intent(
                        loginActivity,
                        MainActivity::class.java
                    )
                )
                // Finishing the login screen after starting MainActivity removes it from the back
                // stack.
                loginActivity.finish()
            }
        } else if (!baseActivity.resolveFailResponse(
                basicResponse.code,
                basicResponse.msg,
                showNoNetworkTip
            )
        ) {
            when (basicResponse.code) {
                601 -> {
                    //绑定手机号
                    try {
                        JSONObject(basicResponse.data.toString()).optString("mobile")
                    } catch (e: Exception) {
                    }
                }
                else -> {
                    // Any unresolved failure code except 601 is shown as a toast with the server
                    // message.
                    CommUtils.toast(basicResponse.msg)
                }
            }
        }

    }
}
