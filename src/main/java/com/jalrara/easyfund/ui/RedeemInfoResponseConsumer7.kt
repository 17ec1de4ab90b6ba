/*
 * Receives the trade-confirmation date for the plan-invest screen. It stores t2date as month-day
 * text on the activity's confirmDate and then calls renderRateInfo, which runs after the date is
 * set. Failures go to resolveFailResponse, then to a toast for any code other than 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.TradeConfirmDate
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

internal class RedeemInfoResponseConsumer7(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val planInvestActivity: PlanInvestActivity
) : Consumer<Response<TradeConfirmDate>> {
    override fun accept(it: Response<TradeConfirmDate>) {
        CommUtils.log(JSON.toJSONString(it))
        activity.closeResource()
        if (it.isSuccess) {
            it.data?.also { redeemInfo ->
                val sdf = SimpleDateFormat("MM-dd")
                // t2date is treated as epoch seconds and multiplied by 1000L in Long arithmetic
                // for Date. For example, 86400 gives 86400000 ms, which formats as "01-02" in UTC.
                // SimpleDateFormat uses the device's default time zone.
                planInvestActivity.confirmDate = sdf.format(Date(redeemInfo.t2date * 1000L))
                planInvestActivity.renderRateInfo()
            }
        } else {
            if (!activity.resolveFailResponse(it.code, it.msg, showNoNetworkTip)) {
                if (it.code == 601) {
                    try {
                        JSONObject(it.data.toString()).optString("mobile")
                    } catch (e: Exception) {
                    }
                } else {
                    CommUtils.toast(it.msg)
                }
            }
        }
    }

}
