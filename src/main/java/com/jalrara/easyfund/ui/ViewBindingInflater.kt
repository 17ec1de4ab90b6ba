/*
 * Creates ActivityVerifyBinding through reflection, by calling its static inflate(LayoutInflater)
 * method. It then makes the binding's root view the activity's content and returns the binding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityVerifyBinding

class ViewBindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // 调用viewBinding.inflate
        val bindingClass = ActivityVerifyBinding::class.java
        // getMethod throws NoSuchMethodException if the binding class has no public inflate with
        // this single parameter.
        val inflateMethod = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because inflate is static.
        val binding = inflateMethod.invoke(
            null,
            activity.layoutInflater
        ) as ActivityVerifyBinding
        // The content view is set here, so callers get a binding whose views are already attached
        // to the activity.
        activity.setContentView(binding.root)
        return binding
    }
}
