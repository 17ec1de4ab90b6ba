/*
 * Retry callback for the network-error tip; invoking it calls the fragment's retryRequest.
 */
package com.jalrara.easyfund.ui.fragment

internal class MainFragmentRequestTotalAssetRetryLambda(val executeRequest: BaseFragment) :
    () -> Unit {

    override fun invoke() {
        retry()
    }

    private fun retry() {
        executeRequest.retryRequest()
    }
}
