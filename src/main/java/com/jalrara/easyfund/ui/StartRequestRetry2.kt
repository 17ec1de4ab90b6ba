/*
 * Retry callback used by StartRequestErrorConsumer2; re-runs the activity's request.
 */
package com.jalrara.easyfund.ui

//启动请求重试
class StartRequestRetry2(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        activity.retryRequest()
    }

}
