/*
 * Creates the add-card screen's view binding by reflection and installs its root view as the
 * activity's content view.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityAddCardBinding

internal class AddCardBindingInflater(private val activity: Activity) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        // The lookup targets the static inflate(LayoutInflater) method, so invoke receives a null
        // receiver.
        return ActivityAddCardBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, activity.layoutInflater).also {
            activity.setContentView((it as ActivityAddCardBinding).root) } as ViewBinding
    }
}
