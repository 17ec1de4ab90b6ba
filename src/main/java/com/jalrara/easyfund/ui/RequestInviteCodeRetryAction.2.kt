/*
 * A retry callback handed to the activity's network error tip, and invoking it calls the
 * activity's retryRequest.
 */
package com.jalrara.easyfund.ui

import kotlin.jvm.functions.Function0

class RequestInviteCodeRetryAction(
    private val baseActivity: BaseActivity
) : Function0<Unit> {

    override fun invoke() {
        baseActivity.retryRequest()
    }
}
