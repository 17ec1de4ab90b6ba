/*
 * Takes a net value trend response, closes the activity's resource, and on success with data hands
 * a reversed copy of the list to the chart. A failure goes to the base activity first. Only if
 * that returns false is code 601 handled here or msg toasted.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.NavTrend
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class NavTrendConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val positionActivity: PositionDetailActivity
) :
    Consumer<Response<MutableList<NavTrend>>> {
    override fun accept(response: Response<MutableList<NavTrend>>) {
        CommUtils.log(JSON.toJSONString(response))
        // Called before checking success, so it also runs when data is null.
        baseActivity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                var navTrends: List<NavTrend> = response.data!!
                // Charting gets the list in reverse order: a response [a, b, c] is drawn as [c, b,
                // a].
                navTrends = navTrends.reversed()
                positionActivity.renderCharView(navTrends)
            }
        } else {
            // A true result ends handling here. Otherwise code 601 parses data as JSON, and any
            // other code shows msg as a toast.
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
