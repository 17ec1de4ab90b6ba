/*
 * Retry callback for the error tip; it runs BaseFragment.retryRequest.
 */
package com.jalrara.easyfund.ui.fragment

class MarketRecommendRetry(private val baseFragment: BaseFragment) : () -> Unit {
    override fun invoke() {
        baseFragment.retryRequest()
    }
}
