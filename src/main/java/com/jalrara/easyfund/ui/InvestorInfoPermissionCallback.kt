/*
 * Reacts to the result of a runtime permission request on the investor-info screen. Partial grants
 * and ordinary denials are only logged, while a permanent denial also shows a toast and opens the
 * permission settings screen.
 */
package com.jalrara.easyfund.ui

import android.app.Activity

import com.jalrara.easyfund.utils.CommUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.youth.banner.util.LogUtils

class InvestorInfoPermissionCallback(
    private val activity: InvestorInfoActivity
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // 如果是被授予了部分权限的话，记录一下
        if (!allGranted) {
            LogUtils.e( "权限日志：-----获取部分权限成功，但部分权限未正常授予")
        }
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // Only a do-not-ask-again denial sends the user to settings, because the system will no
        // longer show the prompt there.
        if (doNotAskAgain) {
            LogUtils.e( "权限日志：-----被永久拒绝授权，请手动授予存储权限")
            // 如果是被拒绝授权了，就提示客户授权，并引导用户跳转到应用设置页面
            CommUtils.toast("您未授权拍照和访问相册权限，无法完成图片选择并上传,请手动授予存储权限")
            XXPermissions.startPermissionActivity(activity as Activity, permissions)
        } else {
            LogUtils.e("权限日志：-----获取存储权限失败")
        }
    }
}
