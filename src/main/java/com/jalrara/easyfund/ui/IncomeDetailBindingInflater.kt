/*
 * Inflates the income detail binding when invoked, installs its root as the activity's content
 * view and returns it as a plain ViewBinding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityIncomeDetailBinding

class IncomeDetailBindingInflater(private val activity: Activity) :() -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        // Calls the generated static inflate(LayoutInflater) reflectively with a null receiver; a
        // null result throws.
        val binding: ActivityIncomeDetailBinding = ActivityIncomeDetailBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as ActivityIncomeDetailBinding?
                ?: throw NullPointerException("null cannot be cast to non-null type com.jalrara.easyfund.databinding.ActivityIncomeDetailBinding")
        activity.setContentView(binding.root)
        return binding
    }
}
