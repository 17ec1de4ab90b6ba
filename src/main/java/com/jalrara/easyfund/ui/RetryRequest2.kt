/*
 * Retry callback for the network error tip; it re-runs baseActivity.retryRequest.
 */
package com.jalrara.easyfund.ui

internal class RetryRequest2(private val baseActivity:BaseActivity) :()->Unit {
    override fun invoke() {
        baseActivity.retryRequest()
    }
}
