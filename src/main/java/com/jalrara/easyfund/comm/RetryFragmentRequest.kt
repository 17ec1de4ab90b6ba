/*
 * Wraps a BaseFragment as a no-argument callback that calls its retryRequest each time it is
 * invoked.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.ui.fragment.BaseFragment

class RetryFragmentRequest constructor(private val fragment: BaseFragment) : () -> Unit {

    override fun invoke() {
        fragment.retryRequest()
    }
}
