/*
 * Receives the image picker's result and uploads only the first selected image through the host.
 * It forwards the type and params it was built with, unchanged.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

/**
 * 图片选择回调
 */
class ImagePickCallback(private val host: JavaScriptObject, private val type: String, private val params: String) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.also {
            // A non-empty compressed path is used first; otherwise the original path is uploaded.
            // A null result uploads nothing.
            if (!CommUtils.isEmpty(it[0].compressPath)) {
                val filePath = result[0].compressPath
                host.uploadImage(type, filePath, params)
            } else {
                val filePath = result[0].path
                host.uploadImage(type, filePath, params)
            }
        }
    }

    override fun onCancel() {

    }

}
