/*
 * Retry callback for the order-detail error tip; invoking it calls the activity's retryRequest.
 */
package com.jalrara.easyfund.ui

class RequestOrderDetailRetryAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
