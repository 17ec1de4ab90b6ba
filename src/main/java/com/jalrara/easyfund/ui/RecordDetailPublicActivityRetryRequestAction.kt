/*
 * Wraps the activity's retryRequest as the retry callback for the network error tip.
 */
package com.jalrara.easyfund.ui

class RecordDetailPublicActivityRetryRequestAction(private val activity: BaseActivity) :
    () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
