/*
 * Applies a successful product info response to the position detail screen by storing the product
 * on PositionDetailActivity and setting the text1 button's enabled state and labels from the
 * signing and additional flags. A failed response goes to the activity's resolveFailResponse
 * first; if that does not handle it, any code other than 601 is shown as a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.ProductSimpleInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

class PeProductInfoSuccessConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val positionActivity: PositionDetailActivity
) : Consumer<Response<ProductSimpleInfo>> {

    override fun accept(dataStatusResponse: Response<ProductSimpleInfo>) {
        CommUtils.log(JSON.toJSONString(dataStatusResponse))
        activity.closeResource()
        if (dataStatusResponse.isSuccess) {
            val response = if (dataStatusResponse.data != null) dataStatusResponse.data else null
            if (response != null) {
                positionActivity.mProductInfo = response
                // Online booking needs both signableFlag "1" and a nearest open date; for example,
                // signableFlag "1" with an empty nearestOpenDate falls through to the offline-only
                // branch.
                if (response.signableFlag == "1" && !CommUtils.isEmpty(response.nearestOpenDate)) {
                    // Additional booking is offered only when the held position's additionalFlag
                    // is "1"; otherwise the button is disabled with a paused label.
                    if (positionActivity.mBean.additionalFlag == "1") {
                        positionActivity.binding.text1.isEnabled = true
                        positionActivity.renderText(
                            "追加预约",
                            response.nearestOpenDate + "开放日",
                            positionActivity.binding.text1
                        )
                    } else {
                        positionActivity.binding.text1.isEnabled = false
                        positionActivity.renderText(
                            "暂停追加", "管理人不接受追加", positionActivity.binding.text1
                        )
                    }
                } else {
                    positionActivity.binding.text1.isEnabled = false
                    positionActivity.renderText(
                        "追加预约", "仅支持线下签约", positionActivity.binding.text1
                    )
                }
                return
            }
            return
        }
        if (!activity.resolveFailResponse(
                dataStatusResponse.code,
                dataStatusResponse.msg,
                showNoNetworkTip
            )
        ) {
            if (dataStatusResponse.code != 601) {
                CommUtils.toast(dataStatusResponse.msg)
                return
            }
            try {
                val mobile = JSONObject(dataStatusResponse.data.toString()).optString("mobile")
            } catch (ignored: Exception) {
            }
        }
    }
}
