/*
 * Handles the code request's response in the same way as RequestCodeResponseConsumer1. After
 * closeResource, a success with null data sets hasObtainCode and posts a message to mHandler. An
 * unresolved failure re-enables obtainCode, with a toast of msg for every code except 601.
 */
package com.jalrara.easyfund.ui

import android.os.Message
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.Launcher
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class RequestCodeResponseConsumer3(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val replaceMobileActivity: ReplaceMobileActivity, replaceMobileActivity1: ReplaceMobileActivity,
) : Consumer<Response<Launcher>> {
    override fun accept(response: Response<Launcher>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            // Only the null-data success path sends the handler message; non-null data ends
            // handling here.
            response.data?.let {
            } ?: run {
                replaceMobileActivity.hasObtainCode = true
                val msg = Message.obtain()
                msg.what = 0
                msg.arg1 = 59
                replaceMobileActivity.mHandler.sendMessage(msg)
            }
        } else {
            // If the activity resolves the failure itself, obtainCode keeps its current clickable
            // state.
            if (!activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        // For 601, obtainCode is clickable again whether or not data parses as
                        // JSON.
                        val obj = JSONObject(response.data.toString())
                        obj.optString("mobile")
                        replaceMobileActivity.binding.obtainCode.isClickable = true
                    } catch (e: Exception) {
                        replaceMobileActivity.binding.obtainCode.isClickable = true
                    }
                } else {
                    CommUtils.toast(response.msg)
                    replaceMobileActivity.binding.obtainCode.isClickable = true
                }
            }
        }
    }
}
