/*
 * Handles the commit response: it logs the response, closes the activity's resources, and on
 * success with null data opens AuthSuccessActivity and finishes the investor screen. A failure
 * goes to resolveFailResponse first. Only if that returns false is the code inspected, and every
 * code except 601 shows the message as a toast.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.Identity
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class InvestorCommitResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val investorActivity: InvestorActivity,
) : Consumer<Response<Identity>> {
    override fun accept(it: Response<Identity>) {
        CommUtils.log(JSON.toJSONString(it))
        activity.closeResource()
        if (it.isSuccess) {
            val cloudData = it.data
            // A successful response that carries data ends here without any further action.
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
