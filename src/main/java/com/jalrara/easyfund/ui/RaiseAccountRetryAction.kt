/*
 * A callback that asks the activity to retry its request through retryRequest.
 */
package com.jalrara.easyfund.ui

class RaiseAccountRetryAction(private val baseActivity: BaseActivity) : Function0<Unit> {
    override fun invoke() {
        baseActivity.retryRequest()
    }

}
