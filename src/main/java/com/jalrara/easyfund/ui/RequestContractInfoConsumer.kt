/*
 * Fills the order screen's contract row from a contract-info reply. With a non-empty contractPath
 * it shows contractName at the size from CommUtils.getFontSize(42) and makes the row open the file
 * through openWebFile. With an empty path the row is hidden. The activity's resource is closed
 * first. Failures go through resolveFailResponse, with a toast of the message only when that
 * returns false and the code is not 601.
 */
package com.jalrara.easyfund.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.RecordResultInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class RequestContractInfoConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val orderDetail: OrderDetailActivity
) : Consumer<Response<RecordResultInfo>> {
    override fun accept(response: Response<RecordResultInfo>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val resultInfo = response.data as RecordResultInfo
                // This branch only hides the row; the other branch leaves visibility as the layout
                // already has it.
                if (CommUtils.isEmpty(resultInfo.contractPath)) {
                    orderDetail.binding.layoutContract.visibility = View.GONE
                } else {
                    orderDetail.binding.contractName.text = resultInfo.contractName
                    val textContract = orderDetail.binding.contractName
                    // The text is read back from the TextView so the span covers exactly what is
                    // shown; a 10-character name gets a span over 0 to 10.
                    val spannableString = SpannableString(textContract.text.toString())
                    spannableString.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(42)),
                        0,
                        textContract.text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textContract.text = spannableString
                    // The listener captures this reply's resultInfo and checks contractPath again
                    // at click time, toasting instead of opening when it is empty.
                    orderDetail.binding.layoutContract.setOnClickListener {
                        if (CommUtils.isEmpty(resultInfo.contractPath)) {
                            CommUtils.toast("合同地址为空");
                            return@setOnClickListener
                        }
                        orderDetail.openWebFile(
                            resultInfo.contractName,
                            resultInfo.contractPath,
                            true
                        )
                    }
                }
            }
        } else if (!activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
            // Code 601 gets no toast; a parse error on its data is swallowed.
            if (response.code == 601) {
                try {
                    JSONObject(response.data.toString()).optString("mobile")
                } catch (e: Exception) {
                }
            } else {
                CommUtils.toast(response.msg)
            }
        }
    }
}
