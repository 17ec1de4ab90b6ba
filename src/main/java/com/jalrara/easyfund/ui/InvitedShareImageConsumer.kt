/*
 * Handles the response of the invited share-image request. It logs the response as JSON and calls
 * closeResource before anything else. On success the returned imageUrl opens a ShareDialog over
 * shareActivity. On failure resolveFailResponse gets the first chance, and if it declines, msg is
 * toasted for any code except 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.ShareImage
import com.jalrara.easyfund.dialog.ShareDialog
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class InvitedShareImageConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val shareActivity: ShareActivity
): Consumer<Response<ShareImage>> {

    override fun accept(response: Response<ShareImage>) {
        CommUtils.log(JSON.toJSONString(response))
        // 请求结束后，关闭资源
        activity.closeResource()
        if (response.isSuccess) {
            // A success with null data shows nothing.
            response.data?.let {
                ShareDialog(shareActivity, it.imageUrl).show()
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
