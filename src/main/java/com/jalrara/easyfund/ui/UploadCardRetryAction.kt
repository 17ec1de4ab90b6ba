/*
 * A callable object that calls retryRequest on the given activity, for use as a retry callback.
 */
package com.jalrara.easyfund.ui

class UploadCardRetryAction(private val baseActivity: BaseActivity) :
    () -> Unit {

    // 重试请求
    override fun invoke() {
        baseActivity.retryRequest()
    }
}
