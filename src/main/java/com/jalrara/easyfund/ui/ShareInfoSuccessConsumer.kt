/*
 * Applies a share-info response to ShareActivity after logging the response and calling
 * closeResource. On success with non-null data, it stores the data, shows the invite code and
 * decodes the invite image into the QR-code view. A failure first goes to resolveFailResponse. If
 * that does not handle it, any code other than 601 is toasted.
 */
package com.jalrara.easyfund.ui

import android.graphics.BitmapFactory
import android.util.Base64
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.ShareInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class ShareInfoSuccessConsumer(private val activity: BaseActivity, private val showNoNetworkTip: Boolean, private val shareActivity: ShareActivity): Consumer<Response<ShareInfo>> {
    override fun accept(response: Response<ShareInfo>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if(response.isSuccess) {
            // A success with null data returns here, leaving the views unchanged.
            if(response.data==null) return
            shareActivity.mShareInfo = response.data!!
            shareActivity.binding.code.text = "邀请码 ${shareActivity.mShareInfo!!.inviteCode}"
            try {
                // Only the text after the first comma of inviteImage is Base64-decoded, as in
                // "header,payload". A missing comma or bad Base64 is caught below, so the image
                // stays unchanged.
                val base64 = Base64.decode(shareActivity.mShareInfo!!.inviteImage.split(",")[1], Base64.DEFAULT)
                val decodedByte = BitmapFactory.decodeByteArray(base64, 0, base64.size)
                shareActivity.binding.qrCode.setImageBitmap(decodedByte)
            } catch (e: Exception) { e.printStackTrace() }
        } else {
            val resolveResult =  activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)
            if(!resolveResult) {
                if(response.code==601) {
                    try { JSONObject(response.data.toString()).optString("mobile"); response.code } catch (e: Exception) { }
                } else CommUtils.toast(response.msg)
            }
        }
    }
}
