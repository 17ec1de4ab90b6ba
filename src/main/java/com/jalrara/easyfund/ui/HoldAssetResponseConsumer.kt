/*
 * Handles a Response<HoldAsset> for PositionActivity. It logs the response and releases the
 * activity's resources. On success with data, it stores the asset in mHoldeAsset, renders it and
 * marks the commit status. A failure goes first to resolveFailResponse; if that does not handle
 * it, any code other than 601 shows the server message as a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.HoldAsset
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

class HoldAssetResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val positionActivity: PositionActivity
) : Consumer<Response<HoldAsset>> {
    override fun accept(t: Response<HoldAsset>) {
        CommUtils.log(JSON.toJSONString(t))
        activity.closeResource()
        // Success with null data leaves the screen and mHoldeAsset unchanged.
        if (t.isSuccess) {
            if (t.data != null) {
                val fundList = t.data!!
                positionActivity.mHoldeAsset = fundList
                positionActivity.renderView(fundList)

                positionActivity.changeToCommitStatus() // 标记为已成功提交状态
            }
        } else {
            if (activity.resolveFailResponse(t.code, t.msg, showNoNetworkTip)) {
                return
            }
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
