/*
 * Retry callback for the start request's network-error tip; it calls retryRequest.
 */
package com.jalrara.easyfund.ui.fragment

class StartRequestRetryAction(private val baseFragment: BaseFragment) :
    () -> Unit {
    override fun invoke() {
        baseFragment.retryRequest()
    }
}
