/*
 * A function object that, when invoked, calls retryRequest on the activity it holds.
 */
package com.jalrara.easyfund.ui

class SetPasswordRetryAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
