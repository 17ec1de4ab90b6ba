/*
 * Action that asks the given activity to repeat its request through retryRequest.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.ui.BaseActivity

class RetryRequestAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
