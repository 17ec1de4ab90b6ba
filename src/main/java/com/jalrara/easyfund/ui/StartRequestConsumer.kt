/*
 * Handles the appointment submission response. A successful response with data shows a success
 * toast, then opens PayAccountActivity with bank details or OrderDetailActivity with the fund name
 * and entered amount, chosen by isAdd. Failures go to resolveFailResponse first and fall back to a
 * toast, except for code 601.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.BuyResult
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class StartRequestConsumer(private val baseActivity: BaseActivity
                              , private val showNoNetworkTip: Boolean
    , private val appointmentBuyActivity: AppointmentBuyActivity
): Consumer<Response<BuyResult>> {

    override fun accept(response: Response<BuyResult>) {
        CommUtils.log(JSON.toJSONString(response))
        // Loading state is closed before any branch, even when a successful response has null data
        // and returns early.
        baseActivity.closeResource()
        if (response.isSuccess) {
            if (response.data == null) return

            val result = response.data as BuyResult
            CommUtils.toast("预约成功")
            if (appointmentBuyActivity.isAdd) {
                val intent = Intent(appointmentBuyActivity, PayAccountActivity::class.java)
                // bankInfo must be set on this path, or the !! throws, and this path leaves the
                // appointment screen on the back stack.
                intent.putExtra("bankName", appointmentBuyActivity.bankInfo!!.bankName)
                intent.putExtra("bankNoStuff", appointmentBuyActivity.bankInfo!!.bankCardSuffix)
                intent.putExtra("orderNo", result.orderNo)
                intent.putExtra("fundCode", appointmentBuyActivity.mFundCode)
                appointmentBuyActivity.startActivity(intent)
            } else {
                val intent = Intent(appointmentBuyActivity, OrderDetailActivity::class.java)
                intent.putExtra("fundCode", appointmentBuyActivity.mFundCode)
                intent.putExtra("orderNo", result.orderNo)
                intent.putExtra("fundName", appointmentBuyActivity.mBean.fundName)
                // The amount comes from the money field's current text, not from the response.
                intent.putExtra("applyMoney", appointmentBuyActivity.binding.money.text.toString())
                appointmentBuyActivity.startActivity(intent)
                // Only the order-detail path finishes the appointment screen, so going back does
                // not return to the submitted form.
                appointmentBuyActivity.finish()
            }
        } else {
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        val json = JSONObject("${response.data}")
                        json.optString("mobile")
                    } catch (ex: Exception) {
                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
