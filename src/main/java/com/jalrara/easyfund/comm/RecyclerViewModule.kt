package com.jalrara.easyfund.comm

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets up a vertical list for an adapter, like SmartRefreshLayout.setUp does for a refresh layout.
 * A bare RecyclerView has no pull-to-refresh, so setUp's block is only called with false, each
 * time the user scrolls the list to its end, to load the next page.
 */
class RecyclerViewModule(private val recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    /**
     * showLoadMore is the refresh layout's footer switch; a bare list has no footer to show, and
     * the end of the list asks for the next page either way.
     */
    fun setUp(showLoadMore: Boolean = true, block: (Boolean) -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A layout pass reports 0, 0; only a downward scroll that hits the end counts.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    block(false)
                }
            }
        })
    }
}
