/*
 * Handles a String response: it logs the whole response as JSON and releases the fragment's
 * request resources before checking the result. A failed response goes to the fragment's
 * resolveFailResponse first, and the message is shown as a toast only when that returns false.
 * Exceptions are printed, not rethrown.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

internal class DismissSuccessConsumer(
        private val executeRequest: BaseFragment
) : Consumer<Response<String>> {
    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        try {
            executeRequest.closeResource()
            if (response.isSuccess) {
                if (response.data != null) {
                    val token = response.data
                }
            } else if (!executeRequest.resolveFailResponse(response.code, response.msg)) {
                CommUtils.toast(response.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
