package com.mitator.qarecordlib.ui;

import java.util.List;

/**
 * The result of asking for the recording screen's permissions.
 */
interface PermissionListener {

    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
