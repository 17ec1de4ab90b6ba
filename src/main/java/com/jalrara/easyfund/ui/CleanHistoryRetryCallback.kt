/*
 * Retry action for the tip, which repeats the activity's request through retryRequest.
 */
package com.jalrara.easyfund.ui

class CleanHistoryRetryCallback(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }

}
