/*
 * Builds the auto-invest screen's binding when invoked. It finds the generated binding's
 * inflate(LayoutInflater) through reflection, inflates with the activity's inflater, makes the
 * root the activity's content view, and returns the binding typed as a plain ViewBinding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityAutoInvestBinding

internal class AutoInvestBindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // The generated binding's static inflate method is looked up by name
        val binding: ActivityAutoInvestBinding = ActivityAutoInvestBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityAutoInvestBinding
        activity.setContentView(binding.root)
        return binding
    }
}
