/*
 * Callback that runs the fragment's request again via retryRequest when invoked.
 */
package com.jalrara.easyfund.ui.fragment

internal class PendingListRetry(private val executeRequest: BaseFragment) : Function0<Unit> {
    override fun invoke() {
        executeRequest.retryRequest()
    }
}
