/*
 * Retry action that ImagesUploadErrorConsumer gives the error tip; it calls retryRequest.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.ui.BaseActivity

class ImagesRetryRequest(private val activity: BaseActivity):()->Unit {
    override fun invoke() {
        activity.retryRequest()
    }
}
