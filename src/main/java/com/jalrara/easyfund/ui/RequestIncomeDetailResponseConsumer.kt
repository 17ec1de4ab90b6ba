/*
 * Renders the held-asset response on the income detail screen, after logging it as JSON and
 * closing the request resources. A successful response with data fills the latest, holding and
 * accumulated income views through renderText, each amount passed through formatIncome. A failed
 * response goes to resolveFailResponse first, and only if that returns false does this class act
 * on the code.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.HoldAsset
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import java.text.DecimalFormat
import org.json.JSONObject

class RequestIncomeDetailResponseConsumer(val executeRequest: BaseActivity, val showNoNetworkTip: Boolean, val  activity: IncomeDetailActivity):Consumer<Response<HoldAsset>> {
    override fun accept(holdAssetResponse: Response<HoldAsset>) {
        CommUtils.log(JSON.toJSONString(holdAssetResponse))
        executeRequest.closeResource()
        if (holdAssetResponse.isSuccess) {
            if (holdAssetResponse.data != null) {
                val holdAsset = holdAssetResponse.data
                // Requires the activity's binding to be set before the response arrives; a null
                // binding throws here.
                activity.renderText("最新收益(元)", formatIncome(holdAsset!!.latestIncome),
                        activity.binding!!.newIncome)

                activity.renderText("持有收益(元)", formatIncome(holdAsset.holdingIncome),
                        activity.binding!!.holdIncome)

                activity.renderText("累计收益(元)", formatIncome(holdAsset.accuIncome),
                        activity.binding!!.totalIncome)
            }
        } else if (!executeRequest.resolveFailResponse(holdAssetResponse.code, holdAssetResponse.msg, showNoNetworkTip)) {
            if (holdAssetResponse.code == 601) {
                try {
                    val json = JSONObject(holdAssetResponse.data.toString())
                    val mobile = json.optString("mobile")
                    holdAssetResponse.code
                } catch (e: Exception) {
                }
            } else {
                // Any unhandled failure code other than 601 is shown to the user as a toast with
                // the server message.
                CommUtils.toast(holdAssetResponse.msg)
                holdAssetResponse.code
                holdAssetResponse.msg
            }
        }
    }

    // Formats an amount as "###,##0.00", falling back to "0.00" when it cannot be parsed
    private fun formatIncome(value: String?): String {
        return try {
            // For example "1234.5" gives "1,234.50" when the default locale uses comma grouping;
            // null or "abc" makes parseDouble throw and yields "0.00".
            DecimalFormat("###,##0.00").format(java.lang.Double.parseDouble(value))
        } catch (e: Exception) {
            CommUtils.log("data format error.value=$value")
            e.printStackTrace()
            "0.00"
        }
    }
}
