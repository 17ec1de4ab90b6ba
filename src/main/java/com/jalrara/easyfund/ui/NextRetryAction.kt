/*
 * Retry callback for the network error tip; delegates to retryRequest.
 */
package com.jalrara.easyfund.ui

class NextRetryAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
