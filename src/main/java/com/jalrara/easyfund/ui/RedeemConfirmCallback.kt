/*
 * Forwards a confirmed share value, with the amount field's text, to requestRedeem.
 */
package com.jalrara.easyfund.ui

class RedeemConfirmCallback(private val redeemActivity: RedeemActivity) : (String?) -> Unit {

	override fun invoke(share: String?) {
		redeemActivity.requestRedeem(redeemActivity.binding.money.text.toString(), share!!)
	}
}
