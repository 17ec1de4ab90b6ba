/*
 * Handles the parsed response of a single image upload, closing the activity's resources first. On
 * success it posts a FileUploadResultEvent with successType, code 200 and the URL-encoded image
 * URL. On failure, resolveFailResponse goes first. Only when it returns false is a failType event
 * posted, carrying the data's mobile field for code 601 or the toasted server message otherwise.
 */
package com.jalrara.easyfund.comm

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.event.FileUploadResultEvent
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.net.URLEncoder

class ImageUploadResultConsumer(private val activityRef: BaseActivity, private val showNoNetworkTip: Boolean,
    private val successType: String,private val failType:String) : Consumer<Response<String>> {

    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        activityRef.closeResource()
        if (response.isSuccess) {
            // A success with null data posts no event.
            if (response.data != null) {
                val imageUrl = response.data!!
                EventBus.getDefault().post(FileUploadResultEvent(successType, 200, URLEncoder.encode(imageUrl)))
            }
        } else {
            if (!activityRef.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        // If data is not valid JSON, the exception is swallowed and no event is
                        // posted.
                        val jsonObject = JSONObject(response.data.toString())
                        val mobile = jsonObject.optString("mobile")
                        val code = response.code
                        EventBus.getDefault().post(FileUploadResultEvent(failType, code, msg = mobile))
                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                    val code = response.code
                    val msg = response.msg
                    EventBus.getDefault().post(FileUploadResultEvent(failType, code, msg = msg))
                }
            }
        }
    }
}
