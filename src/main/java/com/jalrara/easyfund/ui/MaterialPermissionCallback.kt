/*
 * Reacts to the result of a permission request on the upload-material screen. Partial grants and
 * ordinary denials are only logged. A permanent denial also shows a toast and opens the system
 * permission settings for the denied permissions.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.youth.banner.util.LogUtils

class MaterialPermissionCallback(private val materialActivity: UploadMaterialActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // When every permission is granted, this callback does nothing.
        if (!allGranted) {
            LogUtils.e("权限日志：-----获取部分权限成功，但部分权限未正常授予")
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            LogUtils.e("权限日志：-----被永久拒绝授权，请手动授予存储权限")
            CommUtils.toast("您未授权拍照和访问相册权限，无法完成图片选择并上传,请手动授予存储权限")
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(materialActivity, permissions)
        } else {
            LogUtils.e("权限日志：-----获取存储权限失败")
        }
    }
}
