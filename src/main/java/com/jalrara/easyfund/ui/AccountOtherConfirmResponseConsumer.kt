/*
 * Handles the result of a confirm request, first logging the whole response as JSON and releasing
 * the activity's resources. A success with no data posts an AccountOtherEvent carrying the account
 * activity's type, then closes that activity. A failure goes to the activity's fail-response
 * handler first. Only when that handler returns false does code 601 read a mobile field from the
 * data, while any other code toasts the message.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.event.AccountOtherEvent
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class AccountOtherConfirmResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val accountActivity: AccountOtherActivity,
) : Consumer<Response<String>> {

    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            if (response.data == null) {
                EventBus.getDefault().post(AccountOtherEvent(accountActivity.mType))
                accountActivity.finish()
            } else {
                val certId = response.data!!
            }
        } else {
            if (!activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    var mobile = ""
                    // A parse failure here is swallowed and leaves mobile empty.
                    try {
                        val json = JSONObject(response.data.toString())
                        mobile = json.optString("mobile")
                    } catch (e: Exception) {
                    }
                } else {
                    CommUtils.toast(response.msg)
                    val errorCode = response.code
                    val errorMsg = response.msg
                }
            }
        }
    }
}
