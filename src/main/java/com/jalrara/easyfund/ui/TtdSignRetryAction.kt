/*
 * Wraps BaseActivity.retryRequest as a () -> Unit function value so it can be passed where a retry
 * callback is expected.
 */
package com.jalrara.easyfund.ui

// ================================================================
// TtdSignRetryAction：调用失败后重试
// ================================================================

class TtdSignRetryAction(private val baseActivity: BaseActivity) : () -> Unit {

    override fun invoke() {
        baseActivity.retryRequest()
    }
}
