/*
 * Retry callback that asks the given fragment to run its request again through retryRequest.
 */
package com.jalrara.easyfund.ui.fragment

internal class DismissRetry(private val executeRequest: BaseFragment) : Function0<Unit> {
    override fun invoke() {
        executeRequest.retryRequest()
    }
}
