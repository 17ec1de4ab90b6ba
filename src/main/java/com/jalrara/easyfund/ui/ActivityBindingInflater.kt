/*
 * Inflates the replace-mobile binding, sets its root as the activity's content view and returns
 * it, each time it is invoked.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityReplaceMobileBinding

class ActivityBindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {

        val inflater = activity.layoutInflater
        // Reflection calls the static inflate(LayoutInflater), so the receiver argument is null.
        val binding = ActivityReplaceMobileBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as ActivityReplaceMobileBinding
        activity.setContentView(binding.root)

        return binding
    }
}
