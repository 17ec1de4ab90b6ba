/*
 * Inflates the investor screen's binding with the activity's inflater, sets its root as the
 * content view and returns it.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityInvestorBinding

class InvestorBindingInflater(
    private val activity: Activity,
) : () -> ViewBinding {
    override fun invoke()
            : ViewBinding {
        val binding = activity.layoutInflater.let {
            // The null receiver works because the generated inflate method is static.
            ActivityInvestorBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, it) as ActivityInvestorBinding
        }
        activity.setContentView(binding.root)
        return binding
    }
}
