/*
 * Fills the AppointmentBuyActivity's bank list from a server response and chooses which bank to
 * show as selected. A success with data clears mBanks, picks bankInfo, refills mBanks, then asks
 * the activity to mark and render the selection. An empty list instead puts a fixed label on the
 * replaceBank button. Failures go through resolveFailResponse first and fall back to a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class BankListConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val appointmentActivity: AppointmentBuyActivity
) :
    Consumer<Response<List<BankInfo>>> {
    override fun accept(response: Response<List<BankInfo>>) {
        CommUtils.log(JSON.toJSONString(response))
        baseActivity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val bank: List<BankInfo> = response.data!!
                // The list is cleared before the empty check, so an empty result also leaves
                // mBanks empty.
                appointmentActivity.mBanks.clear()
                if (bank.isNotEmpty()) {
                    bank.forEach {
                        CommUtils.log("mAddCardNo=" + appointmentActivity.mAddCardNo + ",item.bankCardSuffix=" + it.bankCardSuffix)
                        // Matching is by suffix: with mAddCardNo "6222001234", a bank with suffix
                        // "1234" matches. The loop has no break, so the last matching bank wins,
                        // and with no match bankInfo keeps its earlier value.
                        if (!CommUtils.isEmpty(appointmentActivity.mAddCardNo) && (appointmentActivity.mAddCardNo.endsWith(
                                it.bankCardSuffix
                            ))
                        ) {
                            appointmentActivity.bankInfo = it
                        }
                    }
                    // When no card number is remembered, the first bank becomes the default.
                    if (CommUtils.isEmpty(appointmentActivity.mAddCardNo)) {
                        appointmentActivity.bankInfo = bank[0]
                    }
                    appointmentActivity.mBanks.addAll(bank)
                    appointmentActivity.markItemBankSelected()
                    appointmentActivity.renderBankInfo()
                } else {
                    appointmentActivity.binding.replaceBank.setText("添加银行卡")
                }
            }
        } else {

            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        val data = JSONObject(response.data.toString())
                        data.optString("mobile")
                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }

}
