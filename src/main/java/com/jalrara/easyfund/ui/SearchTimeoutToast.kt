/*
 * Runnable that shows a toast asking the user to retry after a timeout.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils

object SearchTimeoutToast : Runnable {
    override fun run() {
        CommUtils.toast("请求超时，请重试")
    }
}
