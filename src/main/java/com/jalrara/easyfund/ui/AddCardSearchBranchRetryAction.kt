/*
 * Retry callback that delegates to the activity's retryRequest.
 */
package com.jalrara.easyfund.ui

internal class AddCardSearchBranchRetryAction(private val executeRequest: BaseActivity) : () -> Unit {
    override fun invoke() {
        executeRequest.retryRequest()
    }
}
