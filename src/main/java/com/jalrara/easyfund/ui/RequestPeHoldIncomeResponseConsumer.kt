/*
 * Builds the held-income list on the income detail screen from the list response. After the
 * response is logged and the request resources are closed, a successful response with data gets a
 * fresh HoldIncomeAdapter. That adapter is configured from the activity's type and three income
 * fields and installed with a vertical linear layout. Failures are offered to resolveFailResponse,
 * and unhandled ones other than code 601 become a toast.
 */
package com.jalrara.easyfund.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.adapter.HoldIncomeAdapter
import com.jalrara.easyfund.bean.IncomeDetail
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class RequestPeHoldIncomeResponseConsumer(val executeRequest: BaseActivity, val showNoNetworkTip: Boolean, val activity: IncomeDetailActivity): Consumer<Response<List<IncomeDetail>>> {
    override fun accept(holdIncomeListResponse: Response<List<IncomeDetail>>) {
        CommUtils.log(JSON.toJSONString(holdIncomeListResponse))
        executeRequest.closeResource()
        if (holdIncomeListResponse.isSuccess) {
            if (holdIncomeListResponse.data != null) {
                // A new adapter is built on every success and replaces whatever adapter the
                // RecyclerView had; an empty list still installs one.
                val holdIncomeAdapter = HoldIncomeAdapter(activity, activity.mType, activity.latestIncome, activity.holdIncome, activity.totalIncome)
                holdIncomeAdapter.addToFirst(holdIncomeListResponse.data!!)
                activity.binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
                activity.binding!!.recyclerView.adapter = holdIncomeAdapter
            }
        } else if (!executeRequest.resolveFailResponse(holdIncomeListResponse.code, holdIncomeListResponse.msg, showNoNetworkTip)) {
            if (holdIncomeListResponse.code == 601) {
                try {
                    val json = JSONObject(holdIncomeListResponse.data.toString())
                    val mobile = json.optString("mobile")
                    holdIncomeListResponse.code
                } catch (e: Exception) {
                }
            } else {
                CommUtils.toast(holdIncomeListResponse.msg)
                holdIncomeListResponse.code
                holdIncomeListResponse.msg
            }
        }
    }
}
