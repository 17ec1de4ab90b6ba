/*
 * Retry callback for the hold-asset error tip; invoking it calls retryRequest on the fragment.
 */
package com.jalrara.easyfund.ui.fragment

internal class MeFragmentRequestHoldAssetRetryLambda(val executeRequest: BaseFragment) :
    () -> Unit {
    override fun invoke() {
        retry()
    }

    private fun retry() {
        executeRequest.retryRequest()
    }
}
