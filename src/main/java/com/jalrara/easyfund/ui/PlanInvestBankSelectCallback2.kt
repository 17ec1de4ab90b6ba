/*
 * Stores the chosen bank on the plan-invest activity, then marks the list selection and redraws
 * the bank details.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.bean.BankInfo

internal class PlanInvestBankSelectCallback2(private val activity: PlanInvestActivity) : (BankInfo) -> Unit {
  override fun invoke(it: BankInfo) {
    activity.bankInfo = it
    activity.markItemBankSelected()
    activity.renderBankInfo()
  }
}
