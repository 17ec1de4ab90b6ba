/*
 * Wraps the activity's retryRequest call as a no-argument function value.
 */
package com.jalrara.easyfund.ui

class AddCardMobileCodeRetryAction(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        activity.retryRequest()
    }
}
