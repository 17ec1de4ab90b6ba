/*
 * Inflates ActivityForgetPwdBinding by calling its static inflate(LayoutInflater) through
 * reflection, makes the root the activity's content view, and returns the binding typed only as
 * ViewBinding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityForgetPwdBinding

class ForgetPwdBindingInflater(private val activity: Activity) :
    () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflateMethod = ActivityForgetPwdBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        )
        // The receiver is null because inflate is static.
        val binding = inflateMethod.invoke(
            null, activity.layoutInflater
        ) as ActivityForgetPwdBinding
        activity.setContentView(binding.root)
        return binding
    }
}
