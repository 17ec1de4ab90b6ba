/*
 * Applies the result of the material-info request to UploadMaterialActivity. With no material
 * URLs, it hides the add-material text and the uploaded container. With URLs, it locks the money
 * field, adds and renders the images, and switches the screen to commit status. Unresolved
 * failures get the same fallback as the other response consumers: code 601 parses data silently
 * and any other code toasts the message.
 */
package com.jalrara.easyfund.ui

import android.view.View

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.MaterialResult
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils

import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

class MaterialInfoResponseConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val uploadActivity: UploadMaterialActivity
) : Consumer<Response<MaterialResult>> {

    override fun accept(response: Response<MaterialResult>) {
        CommUtils.log(JSON.toJSONString(response))
        // Closing before branching ends the loading state even when data is null and nothing else
        // happens.
        baseActivity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val data = response.data!!
                if (data.materialUrlList.isEmpty()) {
                    uploadActivity.binding.textAddMaterial.visibility = View.GONE
                    uploadActivity.binding.uploadedContainer.visibility = View.GONE
                } else {
                    // Both focus flags are cleared so the amount cannot be edited once material
                    // already exists.
                    uploadActivity.binding.money.isFocusable = false
                    uploadActivity.binding.money.isFocusableInTouchMode = false
                    // addAll appends rather than replaces, so a second successful reply adds the
                    // same URLs to mUploadedImages again.
                    uploadActivity.mUploadedImages.addAll(data.materialUrlList)
                    uploadActivity.renderImages(uploadActivity.mUploadedImages, uploadActivity.binding.uploadedContainer,false)
                    // This runs only after mUploadedImages is filled and rendered.
                    uploadActivity.changeToCommitStatus()
                }
            }
        } else {
            if (!baseActivity.resolveFailResponse(
                response.code,
                response.msg,
                showNoNetworkTip
            )
            ) {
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
