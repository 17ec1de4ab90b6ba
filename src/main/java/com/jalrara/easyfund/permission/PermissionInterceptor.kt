package com.jalrara.easyfund.permission

import android.app.Activity
import android.widget.Toast
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback

/**
 * Shows the user what the permissions are for (the purpose text each caller gives) as the system
 * is asked for them.
 */
class PermissionInterceptor(private val reason: String) : IPermissionInterceptor {
    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback
    ) {
        Toast.makeText(activity, reason, Toast.LENGTH_LONG).show()
        super.launchPermissionRequest(activity, allPermissions, callback)
    }
}
