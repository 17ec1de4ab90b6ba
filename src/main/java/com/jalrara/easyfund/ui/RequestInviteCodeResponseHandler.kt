/*
 * Consumes the invite-code response. After it logs the response and closes the activity's
 * resources, a success writes data into the inviteCode field, or clears the field when data is
 * null. A failure is first offered to activity.resolveFailResponse. When that returns false, code
 * 601 parses data as JSON with errors ignored, and any other code shows msg as a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

/**
 * Description: 获取邀请码响应处理
 *
 * @param activity
 * @param showNoNetworkTip 断网提示
 * @param loginActivity
 */
class RequestInviteCodeResponseHandler(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val loginActivity: LoginActivity
) : Consumer<Response<String>> {
    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            if (response.data == null) {
                // Null data on success empties the field rather than leaving its current text.
                loginActivity.binding.inviteCode.setText("")
            } else {
                val data = response.data!!
                loginActivity.binding.inviteCode.setText(data)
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
                // Unlike the verification-code handler, no login state changes on any failure path
                // here.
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
