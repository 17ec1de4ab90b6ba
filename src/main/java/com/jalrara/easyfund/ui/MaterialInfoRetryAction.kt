/*
 * Retry callback for the material-info error tip; invoking it calls baseActivity.retryRequest().
 */
package com.jalrara.easyfund.ui

class MaterialInfoRetryAction(private val baseActivity: BaseActivity) : () -> Unit {
    override fun invoke() {
        baseActivity.retryRequest()
    }
}
