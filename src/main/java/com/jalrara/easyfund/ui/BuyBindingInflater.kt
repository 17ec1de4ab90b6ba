/*
 * Inflates the buy screen's binding by reflectively calling its static inflate(LayoutInflater),
 * sets the binding's root as the activity's content view, and returns the binding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityBuyBinding

//通过反射inflate ActivityBuyBinding，并设置为页面内容
class BuyBindingInflater(val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater: LayoutInflater = activity.layoutInflater
        val method = ActivityBuyBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        // The receiver is null because inflate is static; a null result throws instead of reaching
        // the cast.
        val binding = method.invoke(null, inflater)
        if (binding == null) {
            throw NullPointerException("null cannot be cast to non-null type com.jalrara.easyfund.databinding.ActivityBuyBinding")
        } else {
            val binding_1: ActivityBuyBinding = binding as ActivityBuyBinding
            activity.setContentView(binding_1.root)
            return binding_1
        }
    }
}
