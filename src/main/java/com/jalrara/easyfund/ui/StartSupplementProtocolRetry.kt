/*
 * Retry callback for the supplementary-protocol request; invoking it calls activity.retryRequest.
 */
package com.jalrara.easyfund.ui

class StartSupplementProtocolRetry(private val activity: BaseActivity) : () -> Unit {
	override fun invoke() {
		activity.retryRequest()
	}
}
