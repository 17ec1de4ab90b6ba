/*
 * Refresh handler that forwards every pull-to-refresh to block with fromUser true, unlike the
 * load-more path.
 */
package com.jalrara.easyfund.comm

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class SetUpRefreshListener(
    private val block: (fromUser: Boolean) -> Unit
) : OnRefreshListener {

    override fun onRefresh(it: RefreshLayout) {
        block(true)
    }

}
