/*
 * Reacts to a permission request result for the investor screen. A partial grant and an ordinary
 * denial are only logged. A permanent denial shows a toast and opens the system permission
 * settings.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.youth.banner.util.LogUtils

class InvestorPermissionCallback(
    private val investorActivity: InvestorActivity,
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (!allGranted) {
            LogUtils.e("launcherActivity-获取部分权限成功，但部分权限未正常授予")
            return
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            LogUtils.e("launcherActivity-被永久拒绝授权，请手动授予存储权限")
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            CommUtils.toast("您未授权拍照和访问相册权限，无法完成身份证照片上传,请手动授予存储权限")
            // The settings page is opened for the permissions passed to onDenied.
            XXPermissions.startPermissionActivity(investorActivity, permissions)
        } else {
            LogUtils.e("launcherActivity-获取存储权限失败")
        }
    }
}
