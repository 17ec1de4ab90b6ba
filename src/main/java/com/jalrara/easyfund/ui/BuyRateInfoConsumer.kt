/*
 * Stores a successful RateInfo response on BuyActivity and re-renders the rate section. Null data
 * leaves everything unchanged. Failures go to resolveFailResponse first, then a toast with msg
 * unless the code is 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.RateInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class BuyRateInfoConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val buyActivity: BuyActivity
) : Consumer<Response<RateInfo>> {
    override fun accept(t: Response<RateInfo>) {
        CommUtils.log(JSON.toJSONString(t))
        activity.closeResource()
        if (t.isSuccess) {
            if (t.data != null) {
                // The value is assigned before renderRateInfo so that the render call runs after
                // the new value is in place.
                buyActivity.rateInfo = t.data!!
                buyActivity.renderRateInfo()
            }
        } else {
            if (!activity.resolveFailResponse(t.code, t.msg, showNoNetworkTip)) {
                if (t.code == 601) {
                    try {
                        JSONObject(t.data.toString()).optString("mobile")
                    } catch (e: Exception) {
                    }
                } else {
                    // This line is reached only when resolveFailResponse returned false and the
                    // code is not 601.
                    CommUtils.toast(t.msg)
                }
            }
        }
    }

}
