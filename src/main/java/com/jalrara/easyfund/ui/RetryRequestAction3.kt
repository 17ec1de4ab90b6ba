/*
 * Retry callback for the network error tip; invoking it calls activity.retryRequest().
 */
package com.jalrara.easyfund.ui

class RetryRequestAction3(activity: BaseActivity) : () -> Unit {
    private val activity = activity
    override fun invoke() {

        activity.retryRequest()
    }
}
