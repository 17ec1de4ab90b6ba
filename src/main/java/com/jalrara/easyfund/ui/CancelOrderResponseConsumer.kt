/*
 * Handles the server reply to an order cancellation. It logs the reply and closes the activity's
 * resource. On success with data it toasts, reloads the order detail and posts RefreshEvent(0) on
 * the default EventBus. Failures go to resolveFailResponse first, and the message is toasted only
 * when that returns false and the code is not 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.event.RefreshEvent
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CancelOrderResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val orderDetail: OrderDetailActivity
) : Consumer<Response<String>> {
    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            // A successful reply with null data gives no toast and no refresh.
            if (response.data != null) {
                val data = response.data
                CommUtils.toast("撤销成功")
                orderDetail.requestOrderDetail()
                EventBus.getDefault().post(RefreshEvent(0))
            }
        } else if (!activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
            // Code 601 shows no toast; a parse error on its data is ignored.
            if (response.code == 601) {
                try {
                    JSONObject(response.data.toString()).optString("mobile")
                } catch (e: Exception) {
                }
            } else {
                CommUtils.toast(response.msg)
            }
        }
    }
}
