/*
 * Handles the response to a verification-code request for adding a card. On success it starts the
 * countdown and marks the code as obtained. Failures go to resolveFailResponse first, then either
 * a JSON parse of the data for code 601 or a toast with the server message.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class AddCardMobileCodeResponseConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean,
                                        private val addCardActivity: AddCardActivity) : Consumer<Response<String>> {

    override fun accept(it: Response<String>) {
        CommUtils.log(JSON.toJSONString(it))
        // Resources are closed before branching, so both success and failure release them.
        activity.closeResource()
        if (it.isSuccess) {
            // The code request succeeds without data; start the countdown then
            if (it.data == null) {
                CommUtils.toast("验证码获取成功")
                // Sending 59 starts AddCardCountdownHandler's per-second countdown. isObtainCode
                // records that a code was requested.
                addCardActivity.mHandler.sendEmptyMessage(59)
                addCardActivity.isObtainCode = true
            }
        } else if (activity.resolveFailResponse(it.code,it.msg,showNoNetworkTip)) {

        } else {
            // Code 601 produces no toast; its data is only parsed as JSON, and parse errors are
            // swallowed.
            if (it.code == 601){
                try {
                    JSONObject("${it.data}").optString("mobile")
                } catch (e: Exception){

                }
            } else{
                CommUtils.toast(it.msg)
            }
        }
    }

}
