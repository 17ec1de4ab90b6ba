/*
 * Handles the result of an image upload for the investor screen. On a success with data, action 0
 * updates the experience lists and container, and any other action updates the asset ones. In each
 * case the local path is inserted, the container is re-rendered, and the path is mapped to the
 * returned fileName. Failures go to resolveFailResponse and then to a toast, except code 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.Identity
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class InvestorUploadAssetImageConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val action: Int,
    private val investorActivity: InvestorActivity,
    private val item: LocalMedia,
) : Consumer<Response<Identity>> {
    override fun accept(it: Response<Identity>) {
        CommUtils.log(JSON.toJSONString(it))
        activity.closeResource()
        if (it.isSuccess) {
            if (it.data != null) {
                val cloudData = it.data!!
                if (action == 0) {
                    // Inserting at size - 1 keeps the current last entry at the end. For example,
                    // [p1, last] plus b becomes [p1, b, last]. The list must already hold one
                    // entry, or the index would be -1.
                    investorActivity.mExperienceLocalImages.add(
                        investorActivity.mExperienceLocalImages.size - 1,
                        item.path
                    )
                    investorActivity.renderImages(investorActivity.mExperienceLocalImages, investorActivity.binding.containerExperience)
                    // The map is keyed by local path, so re-uploading the same path replaces the
                    // earlier fileName.
                    investorActivity.mExperienceImages.put(item.path, cloudData.fileName)
                } else {
                    investorActivity.mAssetLocalImages.add(
                        investorActivity.mAssetLocalImages.size - 1,
                        item.path
                    )
                    investorActivity.renderImages(investorActivity.mAssetLocalImages, investorActivity.binding.containerAsset)
                    investorActivity.mAssetImages.put(item.path, cloudData.fileName)
                }
            }
            return
        }
        if (!activity.resolveFailResponse(it.code, it.msg, showNoNetworkTip)) {
            when (it.code) {
                601 -> {
                    try {
                        val jsonObject = JSONObject(it.data.toString())
                        val mobile = jsonObject.optString("mobile")
                    } catch (e: Exception) {

                    }
                }

                else -> {
                    CommUtils.toast(it.msg)
                }
            }
        }
    }
}
