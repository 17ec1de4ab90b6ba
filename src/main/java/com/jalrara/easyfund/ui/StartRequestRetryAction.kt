/*
 * Retry callback that only asks the base activity to resend its request.
 */
package com.jalrara.easyfund.ui

class StartRequestRetryAction(private val baseActivity: BaseActivity): () -> Unit {

    override fun invoke() {
        baseActivity.retryRequest()
    }
}
