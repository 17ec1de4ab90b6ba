/*
 * Retry callback for the remove-cid error tip; invoking it calls retryRequest on the fragment.
 */
package com.jalrara.easyfund.ui.fragment

internal class MeFragmentRequestRemoveCidRetryLambda(val executeRequest: BaseFragment) :
    () -> Unit {
    override fun invoke() {
        retry()
    }

    private fun retry() {
        executeRequest.retryRequest()
    }
}
