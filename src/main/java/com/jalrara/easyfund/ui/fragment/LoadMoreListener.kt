/*
 * Load-more callback whose behaviour is fixed at construction by showLoadMore: when false it ends
 * the load-more state at once, otherwise it asks the fragment for another request.
 */
package com.jalrara.easyfund.ui.fragment

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class LoadMoreListener(
    private val showLoadMore: Boolean,
    private val layout: SmartRefreshLayout,
    private val fragment: PublicFundFragment
) : OnLoadMoreListener {

    override fun onLoadMore(it: RefreshLayout) {
        if (!showLoadMore) {
            layout.finishLoadMore()
            return
        }
        fragment.startRequest(false)
    }

}
