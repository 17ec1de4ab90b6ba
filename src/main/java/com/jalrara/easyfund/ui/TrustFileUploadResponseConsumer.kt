/*
 * Completes an upload for the web page. On success the response data is treated as a file id and
 * passed to the page's onChooseImageCallback in the WebView. A failed response goes to
 * resolveFailResponse first. If that returns false, the 601 check or a toast of the message
 * follows.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class TrustFileUploadResponseConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val webActivity: WebActivity
) : Consumer<Response<String>> {
    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            // With null data no callback runs, so the page receives no answer for this upload.
            if (response.data != null) {
                val fileId = response.data!!
                // JSONObject.quote escapes and wraps the id so it forms a single JavaScript string
                // argument.
                webActivity.binding.webView.evaluateJavascript(
                    "javascript:onChooseImageCallback(" + JSONObject.quote(fileId) + ")", null
                )
            }
        } else if (!activity.resolveFailResponse(
                response.code,
                response.msg,
                showNoNetworkTip
            )
        ) {
            if (response.code == 601) {
                try {
                    // Non-JSON or null data makes the parse throw; the exception is swallowed.
                    JSONObject(response.data.toString()).optString("mobile")
                    response.code
                } catch (e: Exception) {
                }
            } else {
                CommUtils.toast(response.msg)
                response.code
                response.msg
            }
        }
    }
}
