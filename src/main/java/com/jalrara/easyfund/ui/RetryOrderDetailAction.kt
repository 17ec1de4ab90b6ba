/*
 * When invoked from the network error tip, it calls retryRequest on the held activity.
 */
package com.jalrara.easyfund.ui

class RetryOrderDetailAction(private var activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }

}
