/*
 * Shows WebActivity content with the screen locked to landscape orientation.
 */
package com.jalrara.easyfund.ui

import android.content.pm.ActivityInfo

class LandscapeWebActivity : WebActivity() {
    override fun setScreenOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}
