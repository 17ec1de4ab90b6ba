// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the request builder and the
// settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {
    };

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Reports at once when all are granted already; else the interceptor launches the system request. */
    public void request(OnPermissionCallback callback) {
        Activity activity = PermissionRequest.findActivity(context);
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= PermissionRequest.isGranted(context, permission);
        }
        if (allGranted || activity == null) {
            PermissionRequest.report(context, permissions, null, interceptor, callback);
        } else {
            interceptor.launchPermissionRequest(activity, permissions, callback);
        }
    }

    /** Opens the app's details page in the system settings, where the user grants the permissions by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
