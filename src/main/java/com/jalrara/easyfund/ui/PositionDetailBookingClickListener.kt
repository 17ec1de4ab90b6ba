package com.jalrara.easyfund.ui

import android.content.Intent
import android.view.View
import com.jalrara.easyfund.bean.Booking

/**
 * Routes a booking tap by order count.
 */
internal class PositionDetailBookingClickListener(
    private val result: Booking,
    private val positionActivity: PositionDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // With exactly one order, the tap opens that order's detail by fundCode and orderNo. Any
        // other count, including zero, opens the trade record list.
        if (result.orderNum == 1) {
            Intent(positionActivity, OrderDetailActivity::class.java).apply {
                putExtra("fundCode", positionActivity.mBean.fundCode)
                putExtra("orderNo", result.orderNo)
            }.let { positionActivity.startActivity(it) }
        } else {
            Intent(positionActivity, TradeRecordActivity::class.java).apply {
                putExtra("type", 1)
            }.let { positionActivity.startActivity(it) }
        }
    }
}
