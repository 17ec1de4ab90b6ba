/*
 * Handles the add-card confirmation response. A success with data shows a toast, posts
 * AddCardEvent with the card number and closes AddCardActivity. Failures first go to
 * resolveFailResponse; otherwise they show the server message, except code 601, which parses the
 * data as JSON.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.event.AddCardEvent
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class AddCardConfirmResponseConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean,
                                     private val cardNo: String, private val addCardActivity: AddCardActivity) : Consumer<Response<String>> {

    override fun accept(it: Response<String>) {
        CommUtils.log(JSON.toJSONString(it))
        activity.closeResource()
        if (it.isSuccess) {
            // A success with null data does nothing after closeResource; the screen stays open.
            it.data?.let { _ ->
                CommUtils.toast("新增银行卡成功")
                // The event is posted before finish(), so subscribers receive the card number of
                // the added card.
                EventBus.getDefault().post(AddCardEvent(cardNo))
                addCardActivity.finish()
            }
        } else if (activity.resolveFailResponse(it.code,it.msg,showNoNetworkTip)) {

        } else {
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
