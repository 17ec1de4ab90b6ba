package com.jalrara.easyfund.ui

// retries the failed request
class CheckUpgradeRetryAction(private val activity: BaseActivity) : () -> Unit {
    /**
     * Lets this object be passed wherever a () -> Unit callback is expected, and delegates to the
     * activity's retryRequest.
     */
    override fun invoke() {
        activity.retryRequest()
    }
}
