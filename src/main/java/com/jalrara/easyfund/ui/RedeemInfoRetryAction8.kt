/*
 * When invoked, asks the activity to retry its request; RedeemInfoErrorConsumer8 uses it as its
 * retry action.
 */
package com.jalrara.easyfund.ui

internal class RedeemInfoRetryAction8(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
