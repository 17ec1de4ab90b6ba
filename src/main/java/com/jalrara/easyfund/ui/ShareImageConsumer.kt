/*
 * Handles the share-image response for ShareActivity. It logs the response and calls
 * closeResource. On success it stores imageUrl in mShareImage and then acts on it according to
 * action. Failures go to resolveFailResponse first and, if unresolved, toast msg unless the code
 * is 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.ShareImage
import com.jalrara.easyfund.dialog.ShareDialog
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class ShareImageConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val shareActivity: ShareActivity,
    private val action: Int
): Consumer<Response<ShareImage>> {

    override fun accept(response: Response<ShareImage>) {
        CommUtils.log(JSON.toJSONString(response))
        // 请求结束后，关闭资源
        activity.closeResource()
        if (response.isSuccess) {
            response.data?.let {
                // Set first so both branches below read the same stored URL.
                shareActivity.mShareImage = it.imageUrl
                // action 1 saves the image and action 2 opens a ShareDialog. Any other value, such
                // as 0, only stores the URL.
                if (action == 1) {
                    CommUtils.saveImages(shareActivity.mShareImage)
                } else if (action == 2) {
                    ShareDialog(shareActivity, shareActivity.mShareImage).show()
                }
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
