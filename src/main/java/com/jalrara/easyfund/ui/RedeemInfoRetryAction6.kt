/*
 * When invoked, asks the activity to retry its request; the first error consumer passes it as the
 * network-error tip's action.
 */
package com.jalrara.easyfund.ui

internal class RedeemInfoRetryAction6(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
