/*
 * Retry callback for the tags request's network-error tip; it calls retryRequest.
 */
package com.jalrara.easyfund.ui.fragment

class RequestTagsRetryAction(private val baseFragment: BaseFragment) :
    () -> Unit {
    override fun invoke() {
        baseFragment.retryRequest()
    }
}
