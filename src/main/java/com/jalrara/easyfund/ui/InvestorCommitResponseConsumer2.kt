/*
 * Processes the commit result for the investor screen. After logging and closeResource, a success
 * with no data moves to AuthSuccessActivity and closes the current screen. A failure the activity
 * does not resolve falls through to a code check, where 601 is parsed silently and any other code
 * toasts the server message.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.Identity
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class InvestorCommitResponseConsumer2(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val investorActivity: InvestorActivity,
) : Consumer<Response<Identity>> {
    override fun accept(it: Response<Identity>) {
        CommUtils.log(JSON.toJSONString(it))
        activity.closeResource()
        if (it.isSuccess) {
            val cloudData = it.data
            // When data is non-null, the success path simply returns without navigating.
            if (cloudData == null) {
                investorActivity.startActivity(Intent(investorActivity, AuthSuccessActivity::class.java))
                investorActivity.finish()
            }
            return
        }
        if (!activity.resolveFailResponse(it.code, it.msg, showNoNetworkTip)) {
            when (it.code) {
                601 -> {
                    try {
                        val jsonObject = JSONObject(it.data.toString())
                        val mobile = jsonObject.optString("mobile")
                    } catch (e: Exception) {

                    }
                }

                else -> {
                    CommUtils.toast(it.msg)
                }
            }
        }
    }
}
