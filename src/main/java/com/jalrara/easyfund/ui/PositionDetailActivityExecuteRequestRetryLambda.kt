/*
 * Wraps the activity's retryRequest as a no-argument function for callers expecting one.
 */
package com.jalrara.easyfund.ui

class PositionDetailActivityExecuteRequestRetryLambda(private val baseActivity: BaseActivity) :
    () -> Unit {
    override fun invoke() {
        baseActivity.retryRequest()
    }
}
