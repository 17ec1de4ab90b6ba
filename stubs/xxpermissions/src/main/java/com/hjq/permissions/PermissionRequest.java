// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: asks Android for the permissions
// through the activity's result registry (Activity.requestPermissions underneath) and sorts the answers.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class PermissionRequest {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private PermissionRequest() {
    }

    static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Asks the system; an activity that keeps no result registry can't ask, and gets the current grants. */
    static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                       OnPermissionCallback callback) {
        if (!(activity instanceof ComponentActivity)) {
            report(activity, permissions, null, interceptor, callback);
            return;
        }
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                results -> {
                    launcher.get(0).unregister();
                    report(activity, permissions, results, interceptor, callback);
                }));
        launcher.get(0).launch(permissions.toArray(new String[0]));
    }

    /** Reports the granted ones, then the refused ones; a permission missing from results is looked up. */
    static void report(Context context, List<String> permissions, Map<String, Boolean> results,
                       IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            Boolean answer = results == null ? null : results.get(permission);
            boolean ok = answer != null ? answer : isGranted(context, permission);
            (ok ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            // After a refusal the system offers a rationale unless it will no longer ask.
            boolean doNotAskAgain = false;
            if (activity != null && results != null) {
                for (String permission : denied) {
                    doNotAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
            }
            interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
        }
    }
}
