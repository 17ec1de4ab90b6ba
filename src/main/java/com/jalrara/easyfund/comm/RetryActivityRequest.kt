package com.jalrara.easyfund.comm

import com.jalrara.easyfund.ui.BaseActivity

/**
 * Wraps a BaseActivity as a no-argument callback that calls its retryRequest each time it is
 * invoked.
 */
class RetryActivityRequest constructor(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        activity.retryRequest()
    }
}
