/*
 * Builds the launcher screen's view binding through reflection and makes its root the activity's
 * content.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import com.jalrara.easyfund.databinding.ActivityLauncherBinding

// Reflectively invokes the generated ActivityLauncherBinding.inflate() method and
// installs it as the content view.
internal fun Activity.inflateBinding(): ActivityLauncherBinding {
    val inflateMethod =
        ActivityLauncherBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
    // The receiver is null because inflate is static, and a null return fails with the same
    // message Kotlin's cast would give.
    val result = inflateMethod.invoke(null, layoutInflater)
        ?: throw java.lang.NullPointerException("null cannot be cast to non-null type com.jalrara.easyfund.databinding.ActivityLauncherBinding")
    val binding = result as ActivityLauncherBinding
    setContentView(binding.root)
    return binding
}
