/*
 * Applies an order-detail reply in the given BaseActivity. After logging and closing resources, a
 * successful reply with data is shown by orderDetailActivity. That activity then requests
 * raise-account and contract info and switches to commit status. Failures go to
 * resolveFailResponse and, when it does not handle them, to a toast unless the code is 601.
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
    private val orderDetailActivity: OrderDetailActivity
) : Consumer<Response<OrderDetail>> {

    override fun accept(response: Response<OrderDetail>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.run {
            closeResource()
            if (response.isSuccess) {
                // A successful reply with null data triggers nothing further.
                response.data?.run {
                    // The detail is shown first; the two follow-up requests and the status change
                    // then run in this order.
                    orderDetailActivity.showOrderDetail(this)
                    orderDetailActivity.requestRaiseAccount()
                    orderDetailActivity.requestContractInfo()
                    orderDetailActivity.changeToCommitStatus()
                }
            } else if (!resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        // Parse errors in the 601 payload are swallowed.
                        JSONObject(response.data.toString()).optString("mobile")
                    } catch (e: Exception) {
                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
