/*
 * Retry callback that reruns the activity's retryRequest when invoked.
 */
package com.jalrara.easyfund.ui

class RiskRetryAction(
    private val activity: BaseActivity
) : () -> Unit {

    override fun invoke() {
        activity.retryRequest()
    }

}
