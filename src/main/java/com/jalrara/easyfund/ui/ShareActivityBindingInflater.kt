/*
 * Each time it is invoked, it inflates ActivityShareBinding by calling its static
 * inflate(LayoutInflater) method through reflection, sets the binding root as the activity's
 * content view, and returns the binding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityShareBinding

class ShareActivityBindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val viewBinding: ViewBinding = ActivityShareBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater) as ActivityShareBinding
        activity.setContentView(viewBinding.root)
        return viewBinding
    }
}
