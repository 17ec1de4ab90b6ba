/*
 * Singleton action that opens customer service through CommUtils, with no arguments.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.utils.CommUtils

internal object ContactServiceAction : () -> Unit {
    override fun invoke() {
        CommUtils.customService()
    }

}
