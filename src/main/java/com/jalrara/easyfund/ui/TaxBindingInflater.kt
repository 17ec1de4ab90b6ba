/*
 * Inflates the tax screen's binding when invoked: the generated static inflate(LayoutInflater) is
 * found by reflection and called with a null receiver, its root becomes the activity's content
 * view, and the binding is returned.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.jalrara.easyfund.databinding.ActivityTaxBinding

class TaxBindingInflater(activity: Activity): () -> ViewBinding
{
    private val activity = activity
    override fun invoke(): ViewBinding
    {
        val layoutInflater = activity.layoutInflater
        val method = ActivityTaxBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java)
        var binding = method.invoke(null, layoutInflater) as ActivityTaxBinding
        activity.setContentView(binding.root)
        return binding
    }
}
