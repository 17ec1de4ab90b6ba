/*
 * Calls ActivityMainBinding's static inflate(LayoutInflater) through reflection with a null
 * receiver, then sets the binding's root as the activity's content view before returning the
 * binding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityMainBinding

class MainActivityBindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val binding =
            ActivityMainBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null as Any?, activity.layoutInflater) as ActivityMainBinding
        activity.setContentView(binding.root)
        return binding
    }
}
