/*
 * Handles a successful or failed booking response for the position detail screen. It logs the
 * response and closes the activity's resource first. On success with data, it stores the booking
 * and fills the redeem text and open-date row. On failure, it passes the code to the base activity
 * and only falls back to its own handling when that returns false.
 */
package com.jalrara.easyfund.ui

import android.view.View
import android.widget.RelativeLayout
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.Booking
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class BookingConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val positionActivity: PositionDetailActivity
) : Consumer<Response<Booking>> {
    override fun accept(response: Response<Booking>) {
        CommUtils.log(JSON.toJSONString(response))
        // Called before any branch, so the resource is closed on success, failure and null data
        // alike.
        baseActivity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val booking = response.data!!
                positionActivity.booking = booking
                // With availShare 100, the label shows "可赎回100份" next to "赎回".
                positionActivity.renderText("赎回", "可赎回" + booking.availShare + "份", positionActivity.binding.text)
                // An empty transactionDate leaves the open-date text, icon and click listener as
                // they were.
                if (booking.transactionDate.isNotEmpty()) {
                    positionActivity.binding.openDate.text = "${booking.transactionDate} 开放赎回"
                    // With one or more orders the row becomes tappable, and the listener receives
                    // this booking directly.
                    if (booking.orderNum > 0) {
                        positionActivity.binding.layoutOpenDate.setOnClickListener(PositionDetailBookingClickListener(booking, positionActivity))
                    } else {
                        // With orderNum zero or below, the row is not clickable: the arrow and
                        // extra views are hidden and the date is centred instead.
                        positionActivity.binding.iconOpenDateMore.visibility = View.GONE
                        positionActivity.binding.viewMore.visibility = View.GONE
                        positionActivity.binding.textHasSetOpenDate.visibility = View.GONE
                        // The cast requires openDate's parent to be a RelativeLayout; otherwise it
                        // throws ClassCastException.
                        val layoutParams = positionActivity.binding.openDate.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                        positionActivity.binding.openDate.layoutParams = layoutParams
                    }
                }
            }
        } else {
            // A true result means the base activity dealt with the failure. Only then are code 601
            // and the toast skipped.
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        val jsonObject = JSONObject(response.data.toString())
                        val mobile = jsonObject.optString("mobile")
                    } catch (e: Exception) {
                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }

}
