/*
 * Builds the appointment-buy screen's view binding by calling its static inflate(LayoutInflater)
 * through reflection, sets its root as the activity's content view, and returns the binding to the
 * caller.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityAppointmentBuyBinding

/**
 * Inflates the binding through its static inflate method and sets it as the content view.
 */
class AppointmentBuyBindingInflater(private val activity: Activity): () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        // The receiver is null because inflate is static, and a missing method throws
        // NoSuchMethodException.
        val inflate = ActivityAppointmentBuyBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        ).invoke(null, layoutInflater)
        if (inflate == null) throw NullPointerException("null cannot be cast to non-null type com.jalrara.easyfund.databinding.ActivityAppointmentBuyBinding")
        val binding = inflate as ActivityAppointmentBuyBinding
        activity.setContentView(binding.root)
        return binding
    }
}
