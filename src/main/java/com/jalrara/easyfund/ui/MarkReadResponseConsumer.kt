/*
 * Handles a mark-read reply inside the given BaseActivity. It logs the response as JSON and closes
 * the activity's resources. On failure, resolveFailResponse acts first; if it does not handle the
 * failure, the server message is toasted for any code other than 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class MarkReadResponseConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean) : Consumer<Response<String>> {

    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.run {
            // Resources close before the outcome is checked, so they close on success and failure
            // alike.
            closeResource()
            if (response.isSuccess) {
                response.data?.run {

                }
            } else if (!resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        // Parse errors in the 601 payload are swallowed.
                        JSONObject(response.data.toString()).optString("mobile")
                    } catch (e: Exception) {
                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
