/*
 * Handles a successful cancel-favourite response. It closes the activity's resources, and on
 * success with null data it toasts and runs the callback. Failures go through resolveFailResponse,
 * then a 601 parse or a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

/**
 * 取消收藏时请求成功的处理
 */
@Suppress("UNCHECKED_CAST")
class RequestCancelFavSuccessConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean, private val callback: () -> Unit) : Consumer<Response<String>> {

    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            // Only null data triggers the toast and callback. Non-null data returns without
            // either.
            if (response.data == null) {
                CommUtils.toast("取消成功")
                callback()
            } else {
                response.data!!
            }
            return
        }
        // If the activity does not claim the failure, code 601 stays silent and other codes toast
        // msg.
        if (!activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
            if (response.code == 601) {
                // 仅解析返回数据中的 mobile 字段，解析失败时忽略
                try {
                    val json = JSONObject(response.data.toString())
                    json.optString("mobile")
                } catch (e: Exception) {
                }
            } else {
                CommUtils.toast(response.msg)
            }
        }
    }
}
