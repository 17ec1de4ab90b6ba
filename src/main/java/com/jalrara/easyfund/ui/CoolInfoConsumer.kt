/*
 * Handles the response of the request for CoolInfo. It logs the response and calls closeResource,
 * then on success stores the bean on OrderDetailActivity and starts investor file signing with its
 * fileId and ttdUserNo. On failure, BaseActivity.resolveFailResponse gets the first chance at the
 * code, and only codes it leaves unresolved reach this class's own fallback.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.CoolInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.mitator.signstandardsdk.TtdSignEngine
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class CoolInfoConsumer(private val baseActivity: BaseActivity,
                       private val showNoNetworkTip: Boolean,
                       private val orderDetailActivity: OrderDetailActivity
) : Consumer<Response<CoolInfo>> {

    override fun accept(response: Response<CoolInfo>) {
        CommUtils.log(JSON.toJSONString(response))
        // closeResource is called before the branch, so it runs on success and failure alike.
        baseActivity.closeResource()
        if (response.isSuccess) {
            val bean = response.data
            if (bean != null) {
                orderDetailActivity.mCoolInfoParams = bean
                TtdSignEngine.signFileForInvestor(orderDetailActivity, bean.fileId, bean.ttdUserNo);
            }
        } else {
            // When resolveFailResponse returns false, code 601 goes to its own branch and any
            // other code is shown to the user as a toast of response.msg.
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    var mobile = ""
                    try {
                        val obj = JSONObject(response.data.toString())
                        mobile = obj.optString("mobile")
                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
