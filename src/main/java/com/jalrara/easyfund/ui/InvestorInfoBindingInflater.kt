/*
 * Inflates the investor-info layout binding, makes its root the activity's content view, and
 * returns it typed as a plain ViewBinding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.jalrara.easyfund.databinding.ActivityInvestorInfoBinding

class InvestorInfoBindingInflater
    (private val activity: Activity) :
    () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = activity.layoutInflater
        // The binding class's static inflate(LayoutInflater) is found by reflection, so invoke
        // below passes null as the receiver.
        val method = ActivityInvestorInfoBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        val binding = method.invoke(null, inflater) as ActivityInvestorInfoBinding
        activity.setContentView(binding.root)
        return binding
    }
}
