/*
 * Load-more handler that calls block with fromUser false when showLoadMore is set. Otherwise it
 * immediately finishes the layout's load-more, so the footer stops waiting.
 */
package com.jalrara.easyfund.comm

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class SetUpLoadMoreListener(
    private val showLoadMore: Boolean,
    private val layout: SmartRefreshLayout,
    private val block: (fromUser: Boolean) -> Unit
) : OnLoadMoreListener {

    override fun onLoadMore(it: RefreshLayout) {
        if (showLoadMore) {
            block(false)
        } else {
            layout.finishLoadMore()
        }
    }

}
