/*
 * Shows the notice dialog for a successful, non-empty list response. A new OrderNoticeDialog is
 * built only when none exists or the current one is hidden. Only a dialog that is not showing gets
 * the jump and dismiss listeners and is shown. A failed response goes to resolveFailResponse, with
 * a toast as the fallback.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.OrderNotice
import com.jalrara.easyfund.dialog.OrderNoticeDialog
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

/**
 * 信息：成功响应处理
 */
internal class PendingListSuccessConsumer(
        private val executeRequest: BaseFragment,
        private val mainFragment: MainFragment
) : Consumer<Response<List<OrderNotice>>> {
    override fun accept(response: Response<List<OrderNotice>>) {
        CommUtils.log(JSON.toJSONString(response))
        try {
            executeRequest.closeResource()
            if (response.isSuccess) {
                // A null or empty list does nothing at all: no dialog and no toast.
                if (response.data != null && response.data!!.isNotEmpty()) {
                    val items = response.data!!
                    // Rebuilt from the latest list whenever the dialog is not showing, so the
                    // displayed items match the items given to the listeners below.
                    if (mainFragment.mOrderNoticeDialog == null || !mainFragment.mOrderNoticeDialog!!.isShowing) {
                        mainFragment.mOrderNoticeDialog = OrderNoticeDialog(mainFragment.requireActivity(), items)
                    }
                    // After a rebuild this check is true. If the old dialog is still showing, this
                    // response is dropped, so a showing dialog with 3 items stays as it is when 5
                    // arrive.
                    if (mainFragment.mOrderNoticeDialog != null && !mainFragment.mOrderNoticeDialog!!.isShowing) {
                        mainFragment.mOrderNoticeDialog!!.setOnJumpDetailListener(
                                OrderNoticeJumpListener(mainFragment, items)
                        )
                        mainFragment.mOrderNoticeDialog!!.setOnDismissListener(
                                PendingListDismissListener(mainFragment, items)
                        )
                        mainFragment.mOrderNoticeDialog!!.show()
                    }
                }
            } else if (!executeRequest.resolveFailResponse(response.code, response.msg)) {
                CommUtils.toast(response.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
