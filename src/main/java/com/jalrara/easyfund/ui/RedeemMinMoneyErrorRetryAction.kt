/*
 * A retry callback for the error tip that simply calls retryRequest.
 */
package com.jalrara.easyfund.ui

class RedeemMinMoneyErrorRetryAction(private val baseActivity: BaseActivity) : () -> Unit {
  override fun invoke() {
    baseActivity.retryRequest()
  }
}
