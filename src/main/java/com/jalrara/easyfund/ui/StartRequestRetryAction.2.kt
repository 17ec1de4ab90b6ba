/*
 * When invoked, calls the activity's retryRequest so a failed request can be sent again from a
 * network-error tip.
 */
package com.jalrara.easyfund.ui

internal class StartRequestRetryAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
