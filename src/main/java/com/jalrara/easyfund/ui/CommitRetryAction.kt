/*
 * Retry callback for the error tip that reruns the activity's retryRequest.
 */
package com.jalrara.easyfund.ui

class CommitRetryAction(
    private val activity: BaseActivity
) : () -> Unit {

    override fun invoke() {
        activity.retryRequest()
    }

}
