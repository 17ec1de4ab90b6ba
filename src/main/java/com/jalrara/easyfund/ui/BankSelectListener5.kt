/*
 * Records the selected bank on BuyActivity, then updates item selection marks and re-renders bank
 * info.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.bean.BankInfo

internal class BankSelectListener5(private val buyActivity: BuyActivity) : (BankInfo) -> Unit {
    override fun invoke(bank: BankInfo) {
        buyActivity.bankInfo = bank
        buyActivity.markItemBankSelected()
        buyActivity.renderBankInfo()
    }
}
