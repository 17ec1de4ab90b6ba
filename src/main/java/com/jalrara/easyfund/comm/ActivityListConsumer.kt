/*
 * Puts a successful paged list response into a BaseAdapter for a BaseActivity. On a refresh the
 * rows are added at the front. On a load-more they go at the end and the activity's mPage moves
 * forward. If the adapter has no items afterwards, the empty view is shown. For a failed response,
 * resolveFailResponse is tried first, and msg is toasted only when it returns false.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.adapter.BaseAdapter
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

class ActivityListConsumer<E> constructor(
    private val activity: BaseActivity,
    private val refresh: Boolean,
    private val adapter: BaseAdapter<E>
) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        activity.run {
            closeResource()
            if (response.isSuccess) {
                // Data that CommUtils.isEmpty rejects, or that is not a List, is skipped, but the
                // empty-view check below still runs. The cast to List<E> does not check element
                // types.
                if (!CommUtils.isEmpty(response.data) && (response.data is List<*>)) {
                    val data = response.data as List<E>
                    if (refresh) {
                        adapter.addToFirst(data)
                    } else {
                        adapter.addToLast(data)
                        if (data.isNotEmpty()) {
                            // The page only moves forward when rows arrived, so an empty page asks
                            // for the same page next time. For example, mPage 1 with 10 rows
                            // becomes 2.
                            mPage++
                        }
                    }
                }
                if (adapter.itemCount == 0) {
                    showEmptyView()
                }
            } else {
                if (!resolveFailResponse(response.code, response.msg)) {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }


}
