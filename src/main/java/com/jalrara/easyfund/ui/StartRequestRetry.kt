/*
 * Retry callback for the network-error tip; re-runs the activity's request.
 */
package com.jalrara.easyfund.ui

//启动请求重试
class StartRequestRetry(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        activity.retryRequest()
    }

}
