/*
 * Handles the CoolInfo response. It logs the response as JSON and closes the activity's resources.
 * On success it starts investor file signing through TtdSignEngine with fileId and ttdUserNo, then
 * dismisses the snackbar. On failure, the activity's resolveFailResponse is asked first; if it
 * returns false, any code other than 601 is shown as a toast of msg.
 */
package com.jalrara.easyfund.adapter

import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.SnackbarUtils
import com.jalrara.easyfund.bean.CoolInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import com.mitator.signstandardsdk.TtdSignEngine
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class TtdCoolInfoConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean, private val adapter: MainPendingAdapter): Consumer<Response<CoolInfo>> {

    override fun accept(response: Response<CoolInfo>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            val coolInfo = response.data
            coolInfo?.let {
                // Signing is started on adapter.activity, not on this consumer's activity.
                TtdSignEngine.signFileForInvestor(adapter.activity, coolInfo.fileId, coolInfo.ttdUserNo)
                SnackbarUtils.dismiss()
            }
            // A successful response with null data returns here too, so it neither signs nor shows
            // an error.
            return
        }
        if (!activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
            when (response.code) {
                601 -> {
                    val mobile = kotlin.runCatching {
                        JSONObject("${response.data}").optString("mobile")
                    }.getOrNull()
                }
                else -> {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
