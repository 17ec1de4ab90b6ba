/*
 * Action that opens customer service for the given URL through CommUtils.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.utils.CommUtils

internal class StartContactServiceAction(private val url: String) : () -> Unit {
    override fun invoke() {
        CommUtils.customService(url)
    }

}
