/*
 * Callable that retries the given activity's request whenever it is invoked.
 */
package com.jalrara.easyfund.ui

class BuyTradeConfirmRetryAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
