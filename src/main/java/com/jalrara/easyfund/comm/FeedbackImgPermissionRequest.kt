/*
 * When invoked, requests read storage, write storage and camera permissions for the
 * JavaScriptObject's activity. It passes the rationale text to PermissionInterceptor and sends the
 * outcome to FeedbackImgPermissionCallback.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.permission.PermissionInterceptor
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

internal class FeedbackImgPermissionRequest(private val javaScriptObject: JavaScriptObject) : () -> Unit {
    override fun invoke() {
        XXPermissions.with(javaScriptObject.activity)
            .permission(Permission.READ_EXTERNAL_STORAGE)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .interceptor(PermissionInterceptor("用于打开相机拍照，或打开相册选择图片"))
            .request(FeedbackImgPermissionCallback(javaScriptObject))
    }

}
