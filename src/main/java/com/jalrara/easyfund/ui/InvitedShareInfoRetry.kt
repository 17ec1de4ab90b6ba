/*
 * Retry callback for the error tip; invoking it calls activity.retryRequest().
 */
package com.jalrara.easyfund.ui

class InvitedShareInfoRetry(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
