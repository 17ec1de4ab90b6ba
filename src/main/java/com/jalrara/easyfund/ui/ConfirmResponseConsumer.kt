/*
 * Handles the response to a submit request. It always logs the response and closes the activity's
 * resource first. A success with no data shows a toast and closes the investor info screen. A
 * failure is first offered to resolveFailResponse, and only failures it leaves unhandled get the
 * fallback below.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

/**
 * 提交请求成功的回调
 */
class ConfirmResponseConsumer(private val baseActivity: BaseActivity, private val showNoNetworkTip: Boolean, private val infoActivity: InvestorInfoActivity) : Consumer<Response<String>> {


    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        baseActivity.closeResource()
        if (response.isSuccess()) {
            // A success that carries data shows no toast and does not finish the screen.
            if (response.data == null) {
                CommUtils.toast("提交成功")
                infoActivity.finish()
            }
        } else {
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                val errorCode = response.code
                // Code 601 shows no toast, while every other unhandled code shows the server's
                // msg.
                if (errorCode == 601) {
                    try {
                        val obj = JSONObject(response.data.toString())
                        obj.optString("mobile")
                    } catch (e: Exception) {
                        // 解析失败时不做处理
                    }

                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
