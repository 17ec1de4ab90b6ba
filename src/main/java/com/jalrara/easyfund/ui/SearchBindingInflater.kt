/*
 * Builds the search screen's view binding by calling its static inflate(LayoutInflater) through
 * reflection, then sets the binding's root as the activity's content view before returning it.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivitySearchBinding

class SearchBindingInflater(val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivitySearchBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).run {
            (invoke(null, activity.layoutInflater) as ActivitySearchBinding).apply {
                activity.setContentView(root)
            }
        }
    }
}
