/*
 * A no-argument callback that, when invoked, calls retryRequest on the activity it was built with.
 */
package com.jalrara.easyfund.ui

class ConfirmUnionRetryAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
