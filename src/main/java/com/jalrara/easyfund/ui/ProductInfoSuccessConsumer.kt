/*
 * Closes the activity's resources, then stores a successful product info response on
 * PositionDetailActivity, ignoring a null data payload. Failures go to resolveFailResponse first;
 * when it returns false, codes other than 601 are shown as a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.ProductSimpleInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

class ProductInfoSuccessConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val positionActivity: PositionDetailActivity
) : Consumer<Response<ProductSimpleInfo>> {

    override fun accept(dataStatusResponse: Response<ProductSimpleInfo>) {
        CommUtils.log(JSON.toJSONString(dataStatusResponse))
        activity.closeResource()

        if (dataStatusResponse.isSuccess) {
            dataStatusResponse.data?.let {
                positionActivity.mProductInfo = it
            }
            return
        }

        if (activity.resolveFailResponse(
                dataStatusResponse.code,
                dataStatusResponse.msg,
                showNoNetworkTip
            )
        ) {
            return
        }

        // Code 601 is the only unhandled status that skips the toast.
        if (dataStatusResponse.code != 601) {
            CommUtils.toast(dataStatusResponse.msg)
        } else {
            try {
                val mobile = JSONObject(dataStatusResponse.data.toString()).optString("mobile")
            } catch (ignored: Exception) {
            }
        }
    }
}
