/*
 * Retry callback given to the login network error tip; invoking it calls activity.retryRequest().
 */
package com.jalrara.easyfund.ui

/**
 * Description: 执行请求
 *
 * @param activity
 */
class LoginRetryAction(private val activity: BaseActivity) : () -> Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
