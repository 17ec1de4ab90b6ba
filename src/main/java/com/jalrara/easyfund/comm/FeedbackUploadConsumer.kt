/*
 * Handles the result of a feedback image upload. On success it broadcasts the uploaded file record
 * over EventBus. On failure the activity's shared error handling gets the first chance, and the
 * server message is the fallback.
 */
package com.jalrara.easyfund.comm

import android.util.Log
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.CommonUploadResp
import com.jalrara.easyfund.event.FeedbackImgUploadSuccessEvent
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class FeedbackUploadConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean
) : Consumer<Response<CommonUploadResp>> {
    override fun accept(response: Response<CommonUploadResp>) {
        CommUtils.log(JSON.toJSONString(response))
        // The loading state is closed before branching, so it is released on both success and
        // failure.
        activity.closeResource()
        if (response.isSuccess) {
            response.data?.also {
                Log.d("dev_tag", "fileName: ${it.fileName} , filePath:${it.filePath}")
                // Subscribers receive a one-element list holding the returned upload record. A
                // successful response with null data posts nothing.
                EventBus.getDefault().post(FeedbackImgUploadSuccessEvent().also { event ->
                    event.result = mutableListOf(it)
                })
            }
        } else {
            // A false return means the activity did not handle this code, so the local fallbacks
            // below apply. Code 601 never produces a toast.
            if (!activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        val jsonObject = JSONObject("" + response.data)
                        jsonObject.optString("mobile")
                    } catch (e: Exception) {

                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
