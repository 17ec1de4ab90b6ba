/*
 * Handles the response to starting a plan investment. It closes the activity's resources first.
 * Success with non-null data toasts "定投成功" and finishes the plan-invest screen. Success with null
 * data does nothing further. On failure, resolveFailResponse gets the first chance, and only if it
 * returns false does a code other than 601 produce a toast of the server message.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

internal class StartRequestResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val planInvestActivity: PlanInvestActivity
) : Consumer<Response<String>> {
    override fun accept(it: Response<String>) {
        CommUtils.log(JSON.toJSONString(it))
        activity.closeResource()
        if (it.isSuccess) {
            // The success toast and finish depend on data being non-null, even though the data
            // value itself is not read.
            it.data?.also { data ->
                CommUtils.toast("定投成功")
                planInvestActivity.finish()
            }
        } else {
            if (!activity.resolveFailResponse(it.code, it.msg, showNoNetworkTip)) {
                if (it.code == 601) {
                    try {
                        JSONObject(it.data.toString()).optString("mobile")
                    } catch (e: Exception) {
                    }
                } else {
                    CommUtils.toast(it.msg)
                }
            }
        }
    }

}
