/*
 * Marks the given order notices as read on the server when the dialog holding them is dismissed.
 * The request runs on a new thread, and its result returns on the main thread to
 * DismissSuccessConsumer or PendingListErrorConsumer.
 */
package com.jalrara.easyfund.ui.fragment

import android.content.DialogInterface
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.bean.OrderNotice
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 弹窗关闭时将订单通知标记为已读
 */
internal class PendingListDismissListener(
    private val mainFragment: MainFragment,
    private val items: List<OrderNotice>
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        val baseFragment: BaseFragment = mainFragment
        // Without a connection nothing is sent, so the notices stay unread.
        if (!NetworkUtils.isConnected()) {
            baseFragment.dismissLoading()
            baseFragment.showNoNetworkTip()
            return
        }
        mainFragment.apiService.requestMarkReadOrderNotice(items)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DismissSuccessConsumer(baseFragment),
                PendingListErrorConsumer<Throwable>(baseFragment)
            )
    }
}
