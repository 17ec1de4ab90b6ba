/*
 * Lets a network-error tip run the fragment's request again by calling retryRequest.
 */
package com.jalrara.easyfund.ui.fragment

internal class JumpDetailRetry(private val executeRequest: BaseFragment) : Function0<Unit> {
    override fun invoke() {
        executeRequest.retryRequest()
    }
}
