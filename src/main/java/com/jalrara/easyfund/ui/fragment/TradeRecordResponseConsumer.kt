/*
 * Receives a page of trade records for TradeRecordFragment. It first closes the base fragment's
 * resources. On success it merges the rows into the fragment's adapter and shows the empty view
 * when the adapter ends up with no items. On failure it offers the code and msg to
 * resolveFailResponse and toasts msg if that call returns false. The refresh flag, fixed at
 * construction, decides whether rows are prepended and whether the page counter advances.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.TradeRecord
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class TradeRecordResponseConsumer(private val fragment: BaseFragment, private val tradeRecordFragment: TradeRecordFragment, fragment1: TradeRecordFragment, refreshRequest: Boolean) :
    Consumer<Response<List<TradeRecord>>> {
    private val refresh: Boolean
    override fun accept(response: Response<List<TradeRecord>>) {
        CommUtils.log(JSON.toJSONString(response))
        try {
            fragment.closeResource()
            if (response.isSuccess) {
                val list = response.data
                if (list == null) {
                    // A null list adds nothing and leaves isLoadData and mPage unchanged; the
                    // empty view appears only if no rows were loaded earlier.
                    if (tradeRecordFragment.mAdapter.itemCount == 0) {
                        tradeRecordFragment.showEmptyView()
                    }
                } else {
                    tradeRecordFragment.isLoadData = false
                    // Only non-refresh loads that return rows advance mPage: with mPage at 2, a
                    // page of 10 rows moves it to 3, while an empty page leaves it at 2.
                    if (!refresh && !list.isEmpty()) tradeRecordFragment.mPage++
                    if (refresh) {
                        tradeRecordFragment.mAdapter.addToFirst(list)
                    } else {
                        tradeRecordFragment.mAdapter.addToLast(list)
                    }
                    if (tradeRecordFragment.mAdapter.itemCount == 0) {
                        tradeRecordFragment.showEmptyView()
                    }
                }
            } else {
                // 处理错误响应
                if (!fragment.resolveFailResponse(response.code, response.msg)) {
                    CommUtils.toast(response.msg)
                    val errorCode = response.code
                    val errorMessage = response.msg
                }
            }
        } catch (e: Exception) {
            // Any exception from the adapter or the fragment calls is printed and swallowed, so
            // the stream's subscriber never receives it.
            e.printStackTrace()
        }
    }

    init {
        refresh = refreshRequest
    }
}
