/*
 * Retry callback that asks the given activity to repeat its request.
 */
package com.jalrara.easyfund.adapter

import com.jalrara.easyfund.ui.BaseActivity

class RequestInitRecordRetry(private val activity: BaseActivity) : Function0<Unit> {
    override fun invoke() {
        activity.retryRequest()
    }
}
