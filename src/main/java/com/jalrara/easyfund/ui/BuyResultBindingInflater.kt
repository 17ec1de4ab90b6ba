/*
 * Inflates the buy-result layout for an activity by calling the generated binding's static inflate
 * method through reflection. It then sets the binding's root as the activity's content view.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.jalrara.easyfund.databinding.ActivityBuyResultBinding

internal class BuyResultBindingInflater(private val thisInflate: Activity) :
    () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val layoutInflater = thisInflate.layoutInflater
        val method = ActivityBuyResultBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        // A null receiver works here because the inflate method looked up above is static.
        val binding = method.invoke(null, layoutInflater) as ActivityBuyResultBinding
        thisInflate.setContentView(binding.root)
        return binding
    }
}
