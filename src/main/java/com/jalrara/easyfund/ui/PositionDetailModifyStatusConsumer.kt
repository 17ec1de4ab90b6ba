/*
 * Handles the modify-status response: a successful result whose data equals the string "0" opens
 * positionActivity's modify dialog, and any other data does nothing. Failures go through
 * resolveFailResponse, with a toast of msg as the fallback.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.youth.banner.util.LogUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class PositionDetailModifyStatusConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val positionActivity: PositionDetailActivity
) : Consumer<Response<Any>> {

    override fun accept(result: Response<Any>) {
        CommUtils.log(JSON.toJSONString(result))
        baseActivity.closeResource()
        if (result.isSuccess) {

            if (result.data != null) {
                val data: Any = result.data!!
                LogUtils.d(("requestModifyStatus onSuccess = $data"))
                // Compared with Any.equals, so a numeric 0 would not match; only the String "0"
                // opens the dialog.
                if (data == "0") {
                    positionActivity.showModifyDialog()
                }
            }
            return
        }
        if (!baseActivity.resolveFailResponse(
                result.code,
                result.msg,
                showNoNetworkTip
            )
        ) if (result.code == 601) {
            try {
                JSONObject(result.data.toString()).optString("mobile")
            } catch (e: Exception) {
            }
        } else {
            CommUtils.toast(result.msg)
        }
    }
}
