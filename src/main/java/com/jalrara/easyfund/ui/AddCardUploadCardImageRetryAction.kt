/*
 * Retry callback for the card upload that delegates to the activity's retryRequest.
 */
package com.jalrara.easyfund.ui

internal class AddCardUploadCardImageRetryAction(private val executeRequest: BaseActivity) : () -> Unit {
    override fun invoke() {
        executeRequest.retryRequest()
    }
}
