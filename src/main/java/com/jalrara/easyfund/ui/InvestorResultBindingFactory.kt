/*
 * Supplies the investor-result screen's view binding: it finds the binding class's static
 * inflate(LayoutInflater) by reflection, invokes it with a null receiver, sets the inflated root
 * as the activity's content view and returns the binding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityInvestorResultBinding

class InvestorResultBindingFactory(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.getLayoutInflater()
        val method = ActivityInvestorResultBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        val binding = method
            .invoke(null, layoutInflater) as ActivityInvestorResultBinding
        activity.setContentView(binding.root)
        return binding
    }
}
