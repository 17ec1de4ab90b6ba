/*
 * Shows the pending items from a successful response in the main fragment's pending banner. The
 * result is stored in mainFragment.mPending. With at least one item, the banner is made visible,
 * its adapter is created once and kept, and the banner height or indicator is set by item count.
 * If the new list equals the adapter's current list item by item, only the loop is restarted from
 * position 0; otherwise the banner is stopped, given the new list, and restarted. A zero count
 * hides the banner, and failures are shown as a toast when resolveFailResponse does not handle
 * them.
 */
package com.jalrara.easyfund.ui.fragment

import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.adapter.MainPendingAdapter
import com.jalrara.easyfund.bean.PendingItem
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import com.youth.banner.indicator.CircleIndicator
import io.reactivex.rxjava3.functions.Consumer

class RequestPendingListSuccessConsumer(
    private val fragment: BaseFragment,
    private val mainFragment: MainFragment
) : Consumer<Response<PendingItem>> {

    override fun accept(result: Response<PendingItem>) {
        CommUtils.log(JSON.toJSONString(result))

        try {
            fragment.closeResource()

            // 判断接口执行结果
            if (result.isSuccess) {
                // 接口执行成功
                val pending = result.data
                if (pending != null) {
                    // Stored before the count check, so mPending holds the latest response even
                    // when the banner ends up hidden.
                    mainFragment.mPending = pending
                    if (mainFragment.mPending != null && mainFragment.mPending!!.getCount() > 0) {
                        mainFragment.binding.pending.visibility = View.VISIBLE

                        // The adapter is built and attached only on the first non-empty result;
                        // later results reuse it, which is what makes the comparison with
                        // dataSource below possible.
                        if (mainFragment.mPendingAdapter == null) {
                            mainFragment.mPendingAdapter = MainPendingAdapter(mainFragment.requireActivity() as BaseActivity)
                            mainFragment.binding.pending.setAdapter(mainFragment.mPendingAdapter, false)
                        }

                        if (mainFragment.mPending!!.getCount() == 1) {
                            // 只有一个待办事项
                            val layoutParams = mainFragment.binding.pending.layoutParams
                            // A single item gets a fixed 52dp height; assigning layoutParams back
                            // applies the new height.
                            layoutParams.height = CommUtils.dp2px(52f)
                            mainFragment.binding.pending.layoutParams = layoutParams
                        } else {
                            mainFragment.binding.pending.setIndicator(CircleIndicator(mainFragment.requireActivity()))
                        }

                        val pendingList = mainFragment.mPending!!.getList()
                        // Items are compared pairwise with != (equals). For example, two lists of
                        // 3 equal items skip updateData, while a different size or any unequal
                        // item falls through to the full reload.
                        if (pendingList.size == mainFragment.mPendingAdapter!!.dataSource.size) {
                            // 两次都是相同的脚标
                            val oldPendingList = mainFragment.mPendingAdapter!!.dataSource
                            var pendingAllTheSame = true
                            for (index in pendingList.indices) {
                                if (!pendingAllTheSame || pendingList[index] != oldPendingList[index]) {
                                    pendingAllTheSame = false
                                    break
                                }
                            }
                            if (pendingAllTheSame) {
                                // 两次都是相同的脚标, 并且每一项都是相同的内容
                                mainFragment.binding.pending.stop()
                                mainFragment.binding.pending.setStartPosition(0)
                                mainFragment.binding.pending.isAutoLoop(true)
                                mainFragment.binding.pending.start()
                                // Returning here skips the updateData call below.
                                return
                            }
                        }

                        mainFragment.binding.pending.stop()
                        mainFragment.mPendingAdapter!!.updateData(pendingList)
                        mainFragment.binding.pending.setStartPosition(0)
                        mainFragment.binding.pending.isAutoLoop(true)
                        mainFragment.binding.pending.start()
                    } else {
                        mainFragment.binding.pending.visibility = View.GONE
                    }
                }
            } else {
                // 接口执行不成功
                val resolved = fragment.resolveFailResponse(result.code, result.msg)

                if (!resolved) {
                    // 未及时处理的异常，当作接口异常处理
                    CommUtils.toast(result.msg)

                    val errorCode = result.code // 接口实际返回的错误编号
                    val errorMsg = result.msg // 接口实际返回的错误信息

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
