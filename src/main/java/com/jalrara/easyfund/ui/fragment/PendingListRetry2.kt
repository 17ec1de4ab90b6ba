/*
 * Callback for a network-error tip that calls the fragment's retryRequest.
 */
package com.jalrara.easyfund.ui.fragment

internal class PendingListRetry2(private val executeRequest: BaseFragment) :
    Function0<Unit> {
    override fun invoke() {
        executeRequest.retryRequest()
    }
}
