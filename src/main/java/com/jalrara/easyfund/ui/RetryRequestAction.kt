/*
 * Zero-argument callback calling retryRequest; the error consumers pass it to the network-error
 * tip.
 */
package com.jalrara.easyfund.ui

class RetryRequestAction(private val activity: BaseActivity) : Function0<Unit> {

    override operator fun invoke(): Unit = activity.retryRequest()
}
