/*
 * Inflates the position detail binding through a reflective call to its static inflate method,
 * sets the binding's root as the activity's content view and returns the binding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.jalrara.easyfund.databinding.ActivityPositionDetailBinding

class PositionDetailBindingInflater(private val thisInflate: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // 类似于 ActivityPositionDetailBinding.inflate(layoutInflater)
        val layoutInflater = thisInflate.layoutInflater
        val clazz = ActivityPositionDetailBinding::class.java
        // inflate is static, so the invoke call below passes null as its receiver.
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        val binding = method.invoke(null, layoutInflater)
        val view = (binding as ActivityPositionDetailBinding).root
        thisInflate.setContentView(view)
        return binding
    }
}
