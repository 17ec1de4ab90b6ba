/*
 * Builds the ActivityPositionBinding for an Activity by calling the binding's static
 * inflate(LayoutInflater) through reflection. It then sets the binding root as the content view
 * and returns the binding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.jalrara.easyfund.databinding.ActivityPositionBinding

class InflatePositionBinding(private val thisInflate: Activity): Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        val method = ActivityPositionBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because inflate is a static method.
        val bindingInflate: ViewBinding = method.invoke(null, thisInflate.layoutInflater)
                as ActivityPositionBinding
        thisInflate.setContentView(bindingInflate.root)
        return bindingInflate
    }
}
