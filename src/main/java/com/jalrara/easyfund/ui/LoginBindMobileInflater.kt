/*
 * Builds the bind-mobile screen's view binding by fetching the static inflate(LayoutInflater)
 * method through reflection and calling it with a null receiver, then sets the binding's root as
 * the activity's content view.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.jalrara.easyfund.databinding.ActivityLoginBindMobileBinding

class LoginBindMobileInflater(private val activity: Activity) : Function0<ViewBinding> {

    override fun invoke(): ViewBinding {
        val inflater = activity.layoutInflater
        val method = ActivityLoginBindMobileBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        val binding = method.invoke(null, inflater) as ActivityLoginBindMobileBinding
        activity.setContentView(binding.root)
        return binding
    }
}
