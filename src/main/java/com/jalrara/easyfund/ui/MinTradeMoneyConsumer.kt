/*
 * Applies the minimum purchase amount response. On success with data, it stores the integer on
 * BuyActivity and shows it as the money field hint, so 100 becomes "100元起购". Failures go to
 * resolveFailResponse first. If that does not handle them, code 601 only tries to read a mobile
 * field and swallows parse errors, and any other code toasts the message.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

internal class MinTradeMoneyConsumer(private val baseActivity:BaseActivity, private val showNoNetworkTip:Boolean,
                                     private val buyActivity: BuyActivity
) :Consumer<Response<Int>> {
    override fun accept(response: Response<Int>) {
        CommUtils.log(JSON.toJSONString(response))
        baseActivity.closeResource()
        if (response.isSuccess) {
            // Null data on success leaves the earlier minimum and hint in place.
            if (response.data != null) {
                val minTradeMoney: Int = response.data!!
                buyActivity.mMinTradeMoney = minTradeMoney
                buyActivity.binding.money.hint = "" + minTradeMoney + "元起购"
            }
        } else {
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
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
