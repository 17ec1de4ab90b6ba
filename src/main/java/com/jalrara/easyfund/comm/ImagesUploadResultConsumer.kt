/*
 * Handles an image upload response typed as Response<Any>. It logs the response, closes the
 * activity's resources, and on success only logs the returned data. On failure,
 * resolveFailResponse goes first. If it returns false, any code other than 601 shows the server
 * message as a toast.
 */
package com.jalrara.easyfund.comm

import android.util.Log
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class ImagesUploadResultConsumer(private val activityRef: BaseActivity, private val showNoNetworkTip: Boolean) : Consumer<Response<Any>> {

    override fun accept(response: Response<Any>) {
        CommUtils.log(JSON.toJSONString(response))
        activityRef.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val imageUrl = response.data!!
                Log.d("devlog", "uploadImage: $imageUrl")
            }
        } else {
            if (!activityRef.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        // For code 601 no toast is shown, and a failure to parse data is
                        // swallowed.
                        val jsonObject = JSONObject(response.data.toString())
                        val mobile = jsonObject.optString("mobile")
                        val code = response.code
                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                    val code = response.code
                    val msg = response.msg
                }
            }
        }
    }
}
