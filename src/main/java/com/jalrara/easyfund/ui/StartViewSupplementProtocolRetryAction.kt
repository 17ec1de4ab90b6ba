/*
 * Retry callback that asks the base activity to rerun its request.
 */
package com.jalrara.easyfund.ui

class StartViewSupplementProtocolRetryAction(private val baseActivity: BaseActivity) : () -> Unit {

    override fun invoke() {
        baseActivity.retryRequest()
    }
}
