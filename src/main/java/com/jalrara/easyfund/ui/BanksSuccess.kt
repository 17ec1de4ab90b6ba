/*
 * Handles the bank card list response for the buy screen by logging it and calling closeResource.
 * It keeps only cards whose payFlag is not "0" in mBanks and picks bankInfo before rendering. A
 * non-empty mAddCardNo selects the payable card whose number it ends with; otherwise the first
 * payable card is chosen. Failures go first to resolveFailResponse, and this class applies its own
 * handling only when that returns false.
 */
package com.jalrara.easyfund.ui

import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

internal class BanksSuccess(val baseActivity:BaseActivity,val showNoNetworkTip: Boolean,
    private val buyActivity: BuyActivity
) : Consumer<Response<List<BankInfo>>> {
    override fun accept(response: Response<List<BankInfo>>) {
        CommUtils.log(JSON.toJSONString(response))
        baseActivity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val list: List<BankInfo> = response.data!!
                // mBanks is emptied even when the new list is empty, but bankInfo is not reset, so
                // an earlier pick survives when nothing here replaces it.
                buyActivity.mBanks.clear()
                if (!list.isEmpty()) {
                    val canPayBanks: MutableList<BankInfo> = ArrayList()
                    // 筛选出支持支付的银行卡
                    for (bank in list) {
                        if (bank.payFlag != "0") {
                            canPayBanks.add(bank)
                            // Each matching card overwrites bankInfo, so the last match wins; for
                            // example, an mAddCardNo ending in 1234 picks a payable card whose
                            // bankCardSuffix is 1234.
                            if (!CommUtils.isEmpty(buyActivity.mAddCardNo) && buyActivity.mAddCardNo.endsWith(
                                    bank.bankCardSuffix
                                )
                            ) {
                                buyActivity.bankInfo = bank
                            }
                        }
                    }
                    if (canPayBanks.isNotEmpty()) {
                        if (CommUtils.isEmpty(buyActivity.mAddCardNo)) {
                            // 支持支付的银行卡中，默认取第一张
                            buyActivity.bankInfo = canPayBanks[0]
                        }
                        buyActivity.renderBankInfo()
                        buyActivity.binding.defaultNoBank.visibility = View.GONE
                    }
                    // The list holds only the filtered cards by the time markItemBankSelected
                    // runs.
                    buyActivity.mBanks.addAll(canPayBanks)
                    buyActivity.markItemBankSelected()
                }
                // This fallback also runs when the list was empty or had no payable card and no
                // earlier pick exists.
                if (buyActivity.bankInfo == null) {
                    buyActivity.binding.bankLogo.setImageResource(R.mipmap.icon_bank_default)
                    buyActivity.binding.defaultNoBank.text = "添加银行卡"
                }
            }
        }
        else {
            if (!baseActivity.resolveFailResponse(
                    response.code,
                    response.msg,
                    showNoNetworkTip
                )) {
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
