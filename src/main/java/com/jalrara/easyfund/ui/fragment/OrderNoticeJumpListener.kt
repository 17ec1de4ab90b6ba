/*
 * Handles a tap on entry pos of the notice dialog by requesting that entry's details, with its
 * fund code, its trade account and platform "app". Loading is shown first. With no network it is
 * cleared again and a no-network tip appears.
 */
package com.jalrara.easyfund.ui.fragment

import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.bean.OrderNotice
import com.jalrara.easyfund.dialog.OrderNoticeDialog
import com.jalrara.easyfund.net.RequestParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

internal class OrderNoticeJumpListener(
        private val mainFragment: MainFragment,
        private val items: List<OrderNotice>
) : OrderNoticeDialog.OnJumpDetailListener {
    override fun jumpDetail(pos: Int) {
        val builder = RequestParams.Builder()
        builder.append("fundCode", items[pos].fundCode)
        builder.append("tradeAcco", items[pos].tradeAcco)
        builder.append("platform", "app")
        val params = builder.build()
        mainFragment.showLoading()
        if (!NetworkUtils.isConnected()) {
            mainFragment.dismissLoading()
            mainFragment.showNoNetworkTip()
        } else {
            // The request runs on a new thread and the results arrive on the main thread.
            // mainFragment fills both constructor roles, so closeResource, retry and loading all
            // act on it.
            mainFragment.apiService.requestPosDetail(params)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            JumpDetailSuccessConsumer(mainFragment, mainFragment, items, pos),
                            JumpDetailErrorConsumer<Throwable>(
                                    mainFragment,
                                    mainFragment
                            )
                    )
        }
    }
}
