/*
 * Retry callback for the confirm error tip; reruns the activity's request.
 */
package com.jalrara.easyfund.ui

class AccountOtherConfirmRetryAction(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        activity.retryRequest()
    }

}
