/*
 * Reacts to the outcome of an XXPermissions request made for VerifyActivity. A partial grant is
 * only logged, and a full grant needs no further action here. A permanent refusal shows a toast
 * and opens the system permission settings page for the refused permissions. An ordinary refusal
 * is only logged.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import com.jalrara.easyfund.utils.CommUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.youth.banner.util.LogUtils

class PermissionResultCallback(private val activity: VerifyActivity) :
    OnPermissionCallback {
    /**
     * 申请权限成功
     * @param allGranted 是否所有的权限都授予了，如果没有全部授予，这个结果为 false
     */
    override fun onGranted(
        permissions: List<String>,
        allGranted: Boolean
    ) {
        // When every permission is granted the method simply returns, with no log and no
        // follow-up.
        if (!allGranted) {
            LogUtils.e("权限日志：-----获取部分权限成功，但部分权限未正常授予")
            return
        }
    }

    /**
     * 申请权限失败，并且拒绝了其中一个或者多个权限
     * @param doNotAskAgain 是否有某个权限被永久拒绝授权
     */
    override fun onDenied(
        permissions: List<String>,
        doNotAskAgain: Boolean
    ) {
        // Only a permanent refusal sends the user to the settings page, because the system dialog
        // will no longer appear for those permissions.
        if (doNotAskAgain) {
            LogUtils.e("权限日志：-----被永久拒绝授权，请手动授予存储权限")
            CommUtils.toast("您未授权拍照和访问相册权限，无法完成图片选择并上传,请手动授予存储权限")
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(
                activity as Activity,
                permissions
            )
        } else {
            LogUtils.e("权限日志：-----获取存储权限失败")
        }
    }
}
