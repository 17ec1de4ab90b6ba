/*
 * Opens the detail screen for one entry of a notice list once its details arrive. On success with
 * data it clears loading, copies the entry's trade account into the holder and starts
 * PositionDetailActivity with the holder as "bean". Failures go to resolveFailResponse, with a
 * toast of the message as the fallback.
 */
package com.jalrara.easyfund.ui.fragment

import android.content.Intent
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.OrderNotice
import com.jalrara.easyfund.bean.PeHolder
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.PositionDetailActivity
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class JumpDetailSuccessConsumer(
        private val executeRequest: BaseFragment,
        private val mainFragment: MainFragment,
        private val items: List<OrderNotice>,
        private val pos: Int
) : Consumer<Response<PeHolder>> {
    override fun accept(response: Response<PeHolder>) {
        CommUtils.log(JSON.toJSONString(response))
        try {
            executeRequest.closeResource()
            if (response.isSuccess) {
                if (response.data != null) {
                    val peHolder = response.data
                    mainFragment.dismissLoading()
                    // The trade account comes from the tapped list entry at pos and overwrites
                    // whatever value the response carried.
                    peHolder!!.tradeAcco = items[pos].tradeAcco
                    // activity!! throws when the fragment is detached, and the catch below
                    // swallows that, so no screen opens.
                    val mIntent = Intent(
                        mainFragment.activity!!,
                        PositionDetailActivity::class.java
                    )
                    mIntent.putExtra("bean", peHolder)
                    mIntent.putExtra("type", 1) //来自预约单提醒弹框消息
                    mainFragment.startActivity(mIntent)
                }
            } else if (!executeRequest.resolveFailResponse(response.code, response.msg)) {
                CommUtils.toast(response.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
