/*
 * Forwards the first picked image to WebActivity.requestTrustFileUpload, together with the order
 * number and token fixed at construction. The compressed path is used when present, otherwise the
 * original path. A null result or a cancel is ignored.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class ChooseImageResultListener(
    private val activity: WebActivity,
    private val orderNo: String,
    private val token: String,
) : OnResultCallbackListener<LocalMedia> {
    /**
     * Only the first item is read, so a non-null list must not be empty.
     */
    override fun onResult(result: ArrayList<LocalMedia>?) {
        if (result != null) {
            // Prefer the compressed file when the picker produced one
            if (!CommUtils.isEmpty(result[0].compressPath)) {
                val compressPath = result[0].compressPath
                activity.requestTrustFileUpload(compressPath, orderNo, token)
            } else {
                val path = result[0].path
                activity.requestTrustFileUpload(path, orderNo, token)
            }
        }
    }

    override fun onCancel() {}
}
