/*
 * Handles the response of the invited share-info request. It logs the response as JSON, calls
 * closeResource, and on success hands the data to shareActivity. On failure resolveFailResponse is
 * tried first, and an unresolved failure toasts msg unless its code is 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.InvitedShareInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class InvitedShareInfoConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val shareActivity: ShareActivity
): Consumer<Response<InvitedShareInfo>> {

    override fun accept(response: Response<InvitedShareInfo>) {
        CommUtils.log(JSON.toJSONString(response))
        // 请求结束后，关闭资源
        activity.closeResource()
        if (response.isSuccess) {
            response.data?.let {
                // Data with an empty inviteCode is not stored, yet updateTabStatus still runs, so
                // the tabs refresh against whatever invitedShareInfo already held.
                if (!CommUtils.isEmpty(it.inviteCode)) {
                    shareActivity.invitedShareInfo = it
                }
                shareActivity.updateTabStatus()
            }
        } else {
            val hasResolve = activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)
            if (!hasResolve) {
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
}
