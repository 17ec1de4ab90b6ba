/*
 * Supplies the ViewBinding for the web screen as a no-argument function. Each call creates a new
 * WebActivityBinding and replaces the activity's current content view with its root.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.WebActivityBinding

internal class WebBindingInflater(private val activity: Activity) : (() -> ViewBinding) {

    // Inflates the binding through its static inflate(LayoutInflater) method and sets it as content view
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        val aClass = WebActivityBinding::class.java
        // getMethod throws NoSuchMethodException if the class has no public
        // inflate(LayoutInflater).
        val inflateMethod = aClass.getMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because inflate is static.
        val binding = inflateMethod.invoke(null, layoutInflater) as WebActivityBinding
        activity.setContentView(binding.root)
        return binding
    }
}
