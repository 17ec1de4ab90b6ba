/*
 * Wraps an activity as a no-argument callback that calls retryRequest.
 */
package com.jalrara.easyfund.ui

class RequestCodeRetry(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
