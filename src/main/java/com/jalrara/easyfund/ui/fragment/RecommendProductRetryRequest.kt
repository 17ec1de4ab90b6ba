/*
 * A no-argument callable that reruns the request through the fragment's retryRequest.
 */
package com.jalrara.easyfund.ui.fragment

class RecommendProductRetryRequest(private val baseFragment: BaseFragment) : () -> Unit {
    override fun invoke() {
        baseFragment.retryRequest()
    }
}
