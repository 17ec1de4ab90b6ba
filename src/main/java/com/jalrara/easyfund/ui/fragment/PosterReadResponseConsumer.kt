/*
 * Handles the reply to the poster-read request. The response is logged as JSON and the fragment's
 * loading resources are closed. A failed reply goes to resolveFailResponse, and when that returns
 * false its msg is shown as a toast; exceptions are printed and swallowed.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class PosterReadResponseConsumer(private val baseFragment: BaseFragment) : Consumer<Response<String>> {

    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        try {
            baseFragment.closeResource()
            if (response.isSuccess) {
                if (response.data != null) {
                    val result = response.data!!
                }
            } else {
                if (!baseFragment.resolveFailResponse(response.code, response.msg)) {
                    CommUtils.toast(response.msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
