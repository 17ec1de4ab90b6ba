// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: told of a fling on the view.
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
