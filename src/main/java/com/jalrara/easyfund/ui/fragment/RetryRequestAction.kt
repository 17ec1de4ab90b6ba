package com.jalrara.easyfund.ui.fragment

/**
 * Lets showNetworkErrorTip trigger the fragment's retryRequest.
 */
internal class RetryRequestAction internal constructor(private val fragment: BaseFragment) : () -> Unit {
    override fun invoke() {
        fragment.retryRequest()
    }
}
