/*
 * Handles the parsed reply of the payment-material commit request. It logs the response, closes
 * the loading resource, and on success opens UploadMaterialSuccessActivity and finishes the upload
 * screen. Failures go first to BaseActivity.resolveFailResponse; only when that returns false does
 * the code-based fallback run.
 */
package com.jalrara.easyfund.ui

import android.content.Intent

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

class CommitResponseConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val uploadActivity: UploadMaterialActivity,
) : Consumer<Response<String>> {

    override fun accept(response: Response<String>) {
        CommUtils.log(JSON.toJSONString(response))
        baseActivity.closeResource()
        if (response.isSuccess) {
            // A success with null data does nothing after closing the resource, so the user stays
            // on the upload screen.
            if (response.data != null) {
                val data = response.data!!
                CommUtils.toast("打款材料上传成功")
                val intent = Intent(uploadActivity, UploadMaterialSuccessActivity::class.java)
                // The returned string is forwarded as the visitType extra; an empty reply is sent
                // as an empty string.
                if (data.isNullOrEmpty()) {
                    intent.putExtra("visitType", "")
                } else {
                    intent.putExtra("visitType", data)
                }
                uploadActivity.startActivity(intent)
                // Finishing here means back navigation from the success page does not return to
                // the upload screen.
                uploadActivity.finish()
            }
        } else {
            if (!baseActivity.resolveFailResponse(
                    response.code,
                    response.msg,
                    showNoNetworkTip
                )
            ) {
                // Code 601 only parses data into a JSON object and shows no toast; any other
                // unresolved code toasts the server message.
                when (response.code) {
                    601 -> {
                        try {
                            val responseObj = JSONObject(response.data.toString())
                            val mobile = responseObj.optString("mobile")
                        } catch (e: Exception) {
                        }
                    }

                    else -> {
                        CommUtils.toast(response.msg)
                    }
                }
            }
        }
    }
}
