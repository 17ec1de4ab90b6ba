/*
 * Handles the upload response. It logs the response and closes the activity's loading resources
 * first. On success with data and mType 0, it inserts the picked image's compressed path into
 * InvestorActivity's asset list, re-renders the asset container, and maps that path to the
 * returned file name. Failed responses go to resolveFailResponse first, and only codes it leaves
 * unhandled get local treatment here, with the message toasted for any code other than 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.Identity
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class UploadPrivateImageSuccessConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val investorActivity: InvestorActivity,
    private val item: LocalMedia?
) : Consumer<Response<Identity>> {
    override fun accept(response: Response<Identity>) {
        CommUtils.log(JSON.toJSONString(response))
        activity.closeResource()
        if (response.isSuccess) {
            if (response.data != null) {
                val identity: Identity = response.data as Identity
                if (investorActivity.mType == 0) {
                    // Inserting at size - 1 keeps the list's last entry in last place, so [a, b,
                    // x] becomes [a, b, new, x].
                    investorActivity.mAssetLocalImages.add(
                        investorActivity.mAssetLocalImages.size - 1,
                        item!!.compressPath
                    )
                    investorActivity.renderImages(
                        investorActivity.mAssetLocalImages,
                        investorActivity.binding.containerAsset
                    )
                    // The key is the same compressed path that was just added to the list, which
                    // links the displayed image to its server file name.
                    investorActivity.mAssetImages[item.compressPath] = identity.fileName
                }
            }
        } else {
            val resolvedFailResponse = activity.resolveFailResponse(
                response.code, response.msg, showNoNetworkTip
            )
            // Local handling runs only when the activity did not already deal with the code.
            if (!resolvedFailResponse) {
                if (response.code == 601) {
                    try {
                        val jsonObject = JSONObject(response.data.toString())
                        jsonObject.optString("mobile")
                    } catch (e: java.lang.Exception) {
                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }


}
