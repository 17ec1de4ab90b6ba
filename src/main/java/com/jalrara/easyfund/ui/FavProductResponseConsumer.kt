/*
 * Handles the reply to an add-to-favorites request. Success with null data shows a toast and then
 * runs the caller's callback. A failure is passed to resolveFailResponse first. Only if that
 * returns false is the server message shown, and never for code 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class FavProductResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val callback:()->Unit
) : Consumer<Response<String>> {
    override fun accept(t: Response<String>) {
        CommUtils.log(JSON.toJSONString(t))
        // Resources are closed before any branch runs, so every reply ends the loading state.
        activity.closeResource()
        if (t.isSuccess) {
            if (t.data == null) {
                CommUtils.toast("加自选成功")
                callback()
            } else {
                t.data!!
            }
        } else if (!activity.resolveFailResponse(t.code, t.msg, showNoNetworkTip)) {
            if (t.code == 601) {
                try {
                    val data = JSONObject(t.data.toString())
                    val mobile = data.optString("mobile")
                } catch (e: Exception) {

                }
            } else {
                CommUtils.toast(t.msg)
            }
        }
    }
}
