/*
 * Handles the server's reply to an ID image upload. It logs the response and closes the activity's
 * resources first. On success it passes non-null data, with the front flag, to showIdResult. On
 * failure, resolveFailResponse gets the first chance, and the server message is toasted if it
 * declines.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.IDUploadResult
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

class UploadIdResultConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val investorInfoActivity: InvestorInfoActivity,
    private val front: Boolean,
) : Consumer<Response<IDUploadResult?>> {
    override fun accept(result: Response<IDUploadResult?>) {
        CommUtils.log(JSON.toJSONString(result))
        baseActivity.closeResource()
        if (result.isSuccess()) {
            // A successful response whose data is null produces no visible result.
            if (result.data != null) {
                investorInfoActivity.showIdResult(result.data as IDUploadResult, front)
            }
        } else if (!baseActivity.resolveFailResponse(
                result.code,
                result.msg,
                showNoNetworkTip
            )
        ) {
            if (result.code == 601) {
                try {
                    val jsonObject = JSONObject(
                        result.data.toString()
                    )
                    jsonObject.optString("mobile")
                } catch (e: Exception) {
                }
            } else {
                CommUtils.toast(
                    result.msg
                )
            }
        }
    }
}
