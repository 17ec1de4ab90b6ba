/*
 * Inflates the material screen's binding by reflection on its static inflate method, sets the
 * binding's root as the activity's content view, and returns the binding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityMaterialBinding

class MaterialBindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {

        //反射绑定视图
        val method = ActivityMaterialBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val binding = method.invoke(null, activity.layoutInflater) as ActivityMaterialBinding
        activity.setContentView(binding.root)
        return binding
    }
}
