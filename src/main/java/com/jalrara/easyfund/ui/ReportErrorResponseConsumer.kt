/*
 * Handles a server Response after first closing the activity's resources. A successful reply has
 * no further visible effect here. A failed reply goes first to resolveFailResponse. If that
 * returns false, code 601 tries to read a "mobile" field from the data, and any other code toasts
 * the server message.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class ReportErrorResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Response<String>> {
    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val data = response.data!!
            }
        } else if (!activity.resolveFailResponse(
                response.code,
                response.msg,
                showNoNetworkTip
            )
        ) {
            if (response.code == 601) {
                try {
                    // If data is null, its text is "null", which fails to parse and is silently
                    // caught.
                    JSONObject(response.data.toString()).optString("mobile")
                    response.code
                } catch (e: Exception) {
                }
            } else {
                CommUtils.toast(response.msg)
                response.code
                response.msg
            }
        }
    }
}
