/*
 * Adapts the activity's retryRequest into a no-argument callback.
 */
package com.jalrara.easyfund.ui

class InvestorUploadRetryLambda(
    private val activity: BaseActivity,
) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
