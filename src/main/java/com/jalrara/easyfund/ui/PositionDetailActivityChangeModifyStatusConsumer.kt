/*
 * Handles the server reply to a dividend-modify-status update. It logs the whole response,
 * releases the activity's loading resource, and logs the data on success. On failure it lets the
 * activity's shared handler try first, then shows the server message as a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.youth.banner.util.LogUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class PositionDetailActivityChangeModifyStatusConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
) : Consumer<Response<Any>> {

    override fun accept(response: Response<Any>) {
        CommUtils.log(JSON.toJSONString(response))
        // This runs before the success check, so the resource is released on both paths.
        baseActivity.closeResource()
        if (response.isSuccess) {
            response.data?.apply {
                val data = response.data
                LogUtils.d("updateModifyStatus onSuccess = $data")
            }
        } else {
            // A true result means the shared handler dealt with the code, so the 601 and toast
            // branches are skipped.
            if (baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                return
            }
            // 601 carries extra data with a mobile field
            if (response.code == 601) {
                val dataStr = response.data.toString()
                try {
                    val json = JSONObject(dataStr)
                    json.optString("mobile")
                } catch (e: Exception) {
                }
                response.code
            } else {
                CommUtils.toast(response.msg)
                response.code
                response.msg

            }

        }

    }
}
