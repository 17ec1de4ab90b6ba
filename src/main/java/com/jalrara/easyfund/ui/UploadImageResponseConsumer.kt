/*
 * Handles an image-upload reply. It logs the reply as JSON and calls closeResource. On success it
 * inserts the returned strings into the screen's image list and re-renders the container. On
 * failure it tries the shared handler, ends quietly on code 601, and otherwise toasts the message.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class UploadImageResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val materialActivity: UploadMaterialActivity,
) : Consumer<Response<List<String>>> {

    override fun accept(response: Response<List<String>>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) run {
            response.data?.let {
                // Inserting at size - 1 keeps the existing last entry at the end: with 3 entries,
                // new items go in at index 2. An empty list gives index -1, and addAll throws
                // IndexOutOfBoundsException.
                materialActivity.mImages.addAll(materialActivity.mImages.size - 1, it)
                materialActivity.renderImages(materialActivity.mImages, materialActivity.binding.container)
            }
        } else {
            if (activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                return
            }
            // Code 601 only reads the mobile field and discards it, so nothing is shown to the
            // user.
            if (response.code == 601) {
                try {
                    JSONObject(response.data.toString()).optString("mobile")
                } catch (e: Exception) {
                    // ignore;
                }
                return
            }
            CommUtils.toast(response.msg)
        }
    }
}
