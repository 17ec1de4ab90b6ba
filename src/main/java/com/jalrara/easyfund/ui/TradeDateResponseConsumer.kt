/*
 * Handles the trade date Response for PositionActivity. It logs the response and releases the
 * activity's resources. On success with data, it copies incomeDate into mTradeDate and renders
 * nothing. A failure goes first to resolveFailResponse; if that does not handle it, any code other
 * than 601 shows the server message as a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.TradeDate
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

class TradeDateResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val positionActivity: PositionActivity
) : Consumer<Response<TradeDate>> {
    override fun accept(t: Response<TradeDate>) {
        CommUtils.log(JSON.toJSONString(t))
        activity.closeResource()
        if (t.isSuccess) {
            if (t.data != null) {
                val tradeDate = t.data!!
                positionActivity.mTradeDate = tradeDate.incomeDate
            }
        } else {
            if (activity.resolveFailResponse(t.code, t.msg, showNoNetworkTip)) {
                return
            }
            // Code 601 shows no toast.
            if (t.code == 601) {
                try {
                    val jsonObject = org.json.JSONObject(t.data.toString())
                    val mobile = jsonObject.optString("mobile")
                } catch (e: java.lang.Exception) {
                }
            } else {
                CommUtils.toast(t.msg)
            }
        }
    }
}
