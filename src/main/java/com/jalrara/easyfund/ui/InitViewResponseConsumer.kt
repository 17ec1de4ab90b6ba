/*
 * Handles a parsed server Response for the web screen. On success it reloads the WebActivity's
 * WebView and posts a MarkReadedEvent with an empty string, whether or not data is present. On
 * failure resolveFailResponse decides first. If it returns false, code 601 is checked for a
 * "mobile" field and any other code is shown as a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.event.MarkReadedEvent
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class InitViewResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val webActivity: WebActivity
) : Consumer<Response<String>> {
    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        // Runs before branching, so success and failure both close the activity's resources.
        activity.closeResource()
        if (response.isSuccess) {
            if (response.data == null) {
                webActivity.binding.webView.reload()
                EventBus.getDefault().post(MarkReadedEvent(""))
            } else {
                val data = response.data!!
                webActivity.binding.webView.reload()
                EventBus.getDefault().post(MarkReadedEvent(""))
            }
        } else if (!activity.resolveFailResponse(
                response.code,
                response.msg,
                showNoNetworkTip
            )
        ) {
            if (response.code == 601) {
                try {
                    // Null data turns into the text "null", which JSONObject rejects; the empty
                    // catch swallows any parse failure.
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
