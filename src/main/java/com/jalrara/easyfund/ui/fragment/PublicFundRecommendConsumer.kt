/*
 * First calls closeResource on the fragment, then on success hands the response's advertisingFunds
 * to the owner's adapter; on failure it lets resolveFailResponse handle the code and message, and
 * toasts the message only when that returns false.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.PublicRecommendResult
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class PublicFundRecommendConsumer(private val fragment: BaseFragment, private val owner: PublicFundFragment) : Consumer<Response<PublicRecommendResult>> {
    override fun accept(t: Response<PublicRecommendResult>) {
        CommUtils.log(JSON.toJSONString(t))
        try {
            fragment.closeResource()

            if (t.isSuccess) {
                if (t.data != null) {
                    // If the owner's adapter is null the list is silently dropped, and a
                    // successful response with null data changes nothing.
                    owner.adapter?.setDatas(t.data!!.advertisingFunds)
                }
            } else {
                val code = t.code
                val msg = t.msg
                val intercept = fragment.resolveFailResponse(code, msg)
                if (!intercept) {
                    CommUtils.toast(msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
