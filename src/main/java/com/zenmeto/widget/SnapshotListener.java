/*
 * Callback type whose single method receives a captured Bitmap.
 */
package com.zenmeto.widget;

import android.graphics.Bitmap;

public interface SnapshotListener {
    void onSnapshot(Bitmap bitmap);
}
