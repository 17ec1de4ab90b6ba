/*
 * Applies a picked bank card to the AppointmentBuyActivity by storing its card suffix and the
 * bean, then refreshing the selection marks and the bank display.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.bean.BankInfo

class BankInfoSelectedListener(private val appointmentActivity: AppointmentBuyActivity) :
    Function1<BankInfo, Unit> {
    override fun invoke(it: BankInfo) {
        appointmentActivity.mAddCardNo  = it.bankCardSuffix
        appointmentActivity.bankInfo = it
        appointmentActivity.markItemBankSelected()
        appointmentActivity.renderBankInfo()
    }

}
