/*
 * Handles an order-detail response from an RxJava stream. It logs the response as JSON and
 * releases the activity's resources, then on success hands the data to the record screen's
 * showOrderDetail. On failure, the activity's resolveFailResponse decides first, and only when it
 * returns false does the code branch on the response code, toasting the message for codes other
 * than 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.OrderDetail
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class OrderDetailResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val recordActivity: RecordOtherActivity
) : Consumer<Response<OrderDetail>> {
    override fun accept(response: Response<OrderDetail>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            // A successful response with null data shows nothing.
            response.data?.let {
                recordActivity.showOrderDetail(it)
            }
        } else {
            val hasService = activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)
            if (!hasService) {
                when (response.code) {
                    601 -> {
                        try {
                            val data = response.data.toString()
                            val jsonObject = JSONObject(data)
                            val mobile = jsonObject.optString("mobile")
                        } catch (e: Exception) {
                        }
                    }
                    else -> CommUtils.toast(response.msg)
                }
            }
        }
    }

}
