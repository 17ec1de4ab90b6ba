/*
 * Stores the AppointmentBuyInfo returned by its request on UploadMaterialActivity; nothing is
 * rendered here. Failures follow the shared order: resolveFailResponse first, then silent parsing
 * for 601 or a toast of the server message.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.AppointmentBuyInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

class MinApplyAmountResponseConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val uploadActivity: UploadMaterialActivity
) : Consumer<Response<AppointmentBuyInfo>> {

    override fun accept(response: Response<AppointmentBuyInfo>) {
        CommUtils.log(JSON.toJSONString(response))
        baseActivity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                // A success with null data keeps whatever appointmentBuyInfo already held.
                val data = response.data!!
                uploadActivity.appointmentBuyInfo = data
            }
        } else {
            // When resolveFailResponse returns true, nothing further runs for this reply.
            if (!baseActivity.resolveFailResponse(
                response.code,
                response.msg,
                showNoNetworkTip
            )
            ) {
                when (response.code) {
                    601 -> {
                        try {
                            val responseObj = JSONObject(response.data.toString())
                            val mobile = responseObj.optString("mobile")
                        } catch (e: Exception) {
                        }
                    }

                    else -> {
                        CommUtils.toast(response.msg)
                    }
                }
            }
        }
    }
}
