/*
 * Handles an order-detail reply for the upload-material screen. It logs the reply as JSON and
 * calls closeResource, then acts on the outcome. On success it stores the order, renders it and
 * requests the minimum amount for the order's fund code. On failure it tries the activity's shared
 * handler, ends quietly on code 601, and otherwise toasts the server message.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.OrderDetail
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class MaterialOrderDetailConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val materialActivity: UploadMaterialActivity,
) : Consumer<Response<OrderDetail>> {

    override fun accept(response: Response<OrderDetail>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) run {
            // A successful reply with null data does nothing after the log and closeResource.
            response.data?.let {
                materialActivity.mBean = it
                materialActivity.renderBaseInfo()
                materialActivity.requestMinApplyAmount(it.fundCode)
            }
        } else {
            // A true result means resolveFailResponse has already dealt with the code, so no toast
            // is shown.
            if (activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                return
            }
            if (response.code == 601) {
                try {
                    JSONObject(response.data.toString()).optString("mobile")
                } catch (e: Exception) {
                    // ignore;
                }
                return
            }
            CommUtils.toast(response.msg)
        }
    }
}
