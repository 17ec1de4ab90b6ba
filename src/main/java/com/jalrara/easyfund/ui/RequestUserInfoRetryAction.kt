/*
 * Retry callback for the network error tip that simply calls activity.retryRequest().
 */
package com.jalrara.easyfund.ui

/**
 * Description: 执行请求
 *
 * @param activity
 */
class RequestUserInfoRetryAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
