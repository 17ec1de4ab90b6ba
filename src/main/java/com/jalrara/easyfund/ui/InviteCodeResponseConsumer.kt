/*
 * Handles a string response for the bind-mobile login screen. It logs the whole response and
 * releases the activity's loading resources first. On success it writes the returned text into the
 * invite code field. A failure goes to the activity's shared failure handler, and only failures
 * that the handler does not resolve reach the code-specific branch.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

class InviteCodeResponseConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val loginActivity: LoginBindMobileActivity
) : Consumer<Response<String>> {
    override fun accept(basicResponse: Response<String>) {
        CommUtils.log(JSON.toJSONString(basicResponse))
        baseActivity.closeResource()
        // A success with null data leaves the screen unchanged.
        if (basicResponse.isSuccess) {
            basicResponse.data?.let {
                loginActivity.binding.inviteCode.setText(it)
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
                    // An unresolved failure with any code except 601 is shown to the user as a
                    // toast with the server message.
                    CommUtils.toast(basicResponse.msg)
                }
            }
        }

    }
}
