/*
 * Requests storage and camera permissions for the host activity before a photo is taken or an
 * image is picked, with PermissionInterceptor carrying the explanation text. The outcomes only
 * lead to logging, a toast, or a jump to the system permission settings page. No result is passed
 * back to the host.
 */
package com.jalrara.easyfund.comm

import android.app.Activity
import com.jalrara.easyfund.permission.PermissionInterceptor
import com.jalrara.easyfund.utils.CommUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.youth.banner.util.LogUtils

/**
 * 申请相机和存储权限
 */
internal class ChooseImagePermissionAction(private val host: JavaScriptObject) : () -> Unit {
    override fun invoke() {
        XXPermissions.with(host.activity)
            .permission("android.permission.READ_EXTERNAL_STORAGE")
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .permission("android.permission.CAMERA")
            .interceptor(PermissionInterceptor("用于打开相机拍照，或打开相册选择图片"))
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A full grant falls through with no further action; only a partial grant is
                    // logged.
                    if (!allGranted) {
                        LogUtils.e("权限日志：-----获取部分权限成功，但部分权限未正常授予")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // After a permanent denial the system dialog cannot be shown again. The user
                    // is told why and sent to the settings page for exactly the permissions that
                    // were denied.
                    if (doNotAskAgain) {
                        LogUtils.e("权限日志：-----被永久拒绝授权，请手动授予存储权限")
                        val msg = "您未授权拍照和访问相册权限，无法完成图片选择并上传,请手动授予存储权限"
                        CommUtils.toast(msg)
                        XXPermissions.startPermissionActivity(
                            (host.activity as Activity),
                            permissions
                        )
                    } else {
                        LogUtils.e("权限日志：-----获取存储权限失败")
                    }
                }
            })
    }
}
