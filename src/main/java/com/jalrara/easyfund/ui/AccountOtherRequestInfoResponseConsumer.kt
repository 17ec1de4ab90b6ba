/*
 * Handles the AccountRelationPersion result of an info request, first logging the whole response
 * as JSON and releasing the activity's resources. A success with data goes to the account
 * activity's showInfo, while a success without data does nothing. A failure goes to the activity's
 * fail-response handler first. Only when that handler returns false does code 601 read a mobile
 * field, while other codes toast the message.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.AccountRelationPersion
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class AccountOtherRequestInfoResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val accountActivity: AccountOtherActivity,
) : Consumer<Response<AccountRelationPersion>> {

    override fun accept(response: Response<AccountRelationPersion>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                accountActivity.showInfo(response.data!!)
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
