/*
 * Handles the response to a request for appointment purchase info. It logs the whole response,
 * releases the activity's loading resources, and on success stores the data on the
 * AppointmentBuyActivity and renders it. On failure, the activity's resolveFailResponse gets the
 * first chance to handle the code, and only when it returns false is the server message shown as a
 * toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.AppointmentBuyInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class AppointmentBuyInfoConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val appointmentActivity: AppointmentBuyActivity
) : Consumer<Response<AppointmentBuyInfo>> {
    override fun accept(response: Response<AppointmentBuyInfo>) {

        CommUtils.log(JSON.toJSONString(response))
        // This runs before the success check, so the loading state is released for both outcomes.
        baseActivity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val bean: AppointmentBuyInfo = response.data!!
                appointmentActivity.mBean = bean
                appointmentActivity.showProductInfo(bean)
            }
        } else {
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        val data =
                            JSONObject(response.data.toString())
                        data.optString("mobile")
                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }

}
