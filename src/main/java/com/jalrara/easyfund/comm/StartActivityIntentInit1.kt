/*
 * No-op Intent initializer: invoking it leaves the Intent unchanged.
 */
package com.jalrara.easyfund.comm

import android.content.Intent

object StartActivityIntentInit1 : (Intent) -> Unit {
    override fun invoke(intent: Intent) {

    }
}
