/*
 * Singleton action that calls CommUtils.mark when invoked, taking no arguments.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.utils.CommUtils

internal object UpgradeAppAction : () -> Unit {
    override fun invoke() {
        CommUtils.mark()
    }

}
