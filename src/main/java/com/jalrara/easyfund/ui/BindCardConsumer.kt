/*
 * Handles the bind-card response on VerifyActivity. A successful result carries a new login token.
 * That token is stored in memory and in Cache, a user-info refresh event is broadcast, and fresh
 * user info is requested. Failures go to resolveFailResponse first, and unclaimed codes other than
 * 601 are toasted.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.LoginResult
import com.jalrara.easyfund.event.RefreshUserInfoEvent
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class BindCardConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val verifyActivity: VerifyActivity
) : Consumer<Response<LoginResult>> {

    override fun accept(response: Response<LoginResult>) {
        CommUtils.log(JSON.toJSONString(response))
        // Resources are closed before branching, so this runs whether the call succeeded or
        // failed.
        baseActivity.closeResource()
        if (response.isSuccess) {
            // A success whose data is null does nothing beyond closing resources.
            response.data?.let {
                // The token is set in memory and persisted under "token" before the event is
                // posted and user info is requested.
                App.instance.token = it.token
                Cache.put("token", it.token)
                EventBus.getDefault().post(RefreshUserInfoEvent(0))
                verifyActivity.requestUserInfo()
            }
        } else {
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        val data = response.data
                        // A null or non-JSON payload makes this throw, and the empty catch ignores
                        // it.
                        val json = JSONObject(data.toString())
                        val mobile = json.optString("mobile")

                        when (response.code) {
                            601 -> {
                            }

                            else -> {

                            }
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                    when (response.code) {
                        601 -> {
                        }

                        else -> {

                        }
                    }
                }
            }
        }
    }
}
