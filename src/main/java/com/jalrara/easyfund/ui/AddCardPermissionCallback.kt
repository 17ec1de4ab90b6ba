/*
 * Receives the permission request result for the add-card screen; partial grants and ordinary
 * denials are only logged, while a permanent denial also shows a toast and opens the system
 * permission settings.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import com.jalrara.easyfund.utils.CommUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.youth.banner.util.LogUtils

internal class AddCardPermissionCallback(private val addCardActivity: AddCardActivity) : OnPermissionCallback {

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (!allGranted) {
            LogUtils.e("权限日志：-----获取部分权限成功，但部分权限未正常授予")
        }

    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            LogUtils.e("权限日志：-----被永久拒绝授权，请手动授予存储权限")
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            CommUtils.toast("您未授权拍照和访问相册权限，无法完成图片选择并上传,请手动授予存储权限")
            // Reached only when doNotAskAgain is true; the same denied list is passed on to the
            // settings launch.
            XXPermissions.startPermissionActivity(addCardActivity as Activity?, permissions)
        } else {
            LogUtils.e("权限日志：-----获取存储权限失败")
        }
    }

}
