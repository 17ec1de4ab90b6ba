/*
 * Adapts baseActivity.retryRequest() to a Kotlin Function0 for showNetworkErrorTip.
 */
package com.jalrara.easyfund.ui

class PositionDetailRetryCallback(private val baseActivity: BaseActivity) :
    Function0<Unit> {

    override fun invoke() {
        baseActivity.retryRequest()
    }
}
