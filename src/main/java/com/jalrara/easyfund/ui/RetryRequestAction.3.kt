/*
 * Function object that, when invoked, asks its BaseActivity to retry its request.
 */
package com.jalrara.easyfund.ui

class RetryRequestAction(private val baseActivity: BaseActivity) : () -> Unit {
    override fun invoke() {
        retry()
    }

    fun retry() {
        baseActivity.retryRequest()
    }
}
