/*
 * Receives the image picker result on the verify screen and uploads the first chosen image. Action
 * 0 sends it to uploadFile and any other action sends it to uploadCardImage; both pass the front
 * flag through unchanged. The compressed file is used when it exists, otherwise the original path.
 * A null result or a cancel does nothing.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class ChooseImageCallback(private val action:Int,
                                private val activity: VerifyActivity,
                                private val front:Boolean
) : OnResultCallbackListener<LocalMedia?> {
    override fun onResult(result: ArrayList<LocalMedia?>?) {
        // Reads only index 0, so a non-null result must contain at least one item.
        if (result != null) {

            if (action==0){
                // 上传除银行卡外证件
                if (!CommUtils.isEmpty(result[0]!!.compressPath)) {// 压缩后的文件路径
                    activity.uploadFile(
                        result[0]!!.compressPath,
                        front
                    )
                } else {// 原始图像
                    activity.uploadFile(
                        result[0]!!.path,
                        front
                    )
                }
            }else{
                // 上传银行卡
                if (!CommUtils.isEmpty(result[0]!!.compressPath)) {// 压缩后的文件路径
                    activity.uploadCardImage(
                        result[0]!!.compressPath,
                        front
                    )
                } else {// 原始图像
                    activity.uploadCardImage(
                        result[0]!!.path,
                        front
                    )
                }
            }
        }
    }

    override fun onCancel() {}
}
