/*
 * Sends one Response for a BaseActivity to the caller's callbacks after closing the activity's
 * resources. On success, onEmptySuccess runs when data is null and onSuccess gets the data
 * otherwise. On failure, resolveFailResponse, given showNoNetworkTip, gets the first chance. Only
 * when it returns false is onFail called, with msg for most codes but with the mobile field taken
 * from data for code 601.
 */
package com.jalrara.easyfund.comm

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

class ActivityResponseConsumer constructor(
    private val activity: BaseActivity,
    private val onEmptySuccess: () -> Unit,
    private val onSuccess: (Any) -> Unit,
    private val showNoNetworkTip: Boolean,
    private val onFail: (Int, String) -> Unit
) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        // The whole response is logged as fastjson2 JSON before any handling.
        CommUtils.log(JSON.toJSONString(response))
        activity.run {
            closeResource()
            if (response.isSuccess) {
                if (response.data == null) {
                    onEmptySuccess.invoke()
                } else {
                    onSuccess.invoke(response.data!!)
                }
            } else {
                if (!resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                    if (response.code == 601) {
                        // code 601 carries the mobile number in its data
                        try {
                            // data's toString must be JSON text, and optString gives an empty
                            // string when mobile is absent. If parsing throws, the exception is
                            // swallowed, so onFail is not called and no toast appears.
                            val mobile = JSONObject(response.data.toString()).optString("mobile")
                            onFail.invoke(response.code, mobile)
                        } catch (exception: Exception) {
                        }
                    } else {
                        // Unhandled codes other than 601 toast the server message and then pass it
                        // to onFail.
                        CommUtils.toast(response.msg)
                        onFail.invoke(response.code, response.msg)
                    }
                }
            }
        }
    }

}
