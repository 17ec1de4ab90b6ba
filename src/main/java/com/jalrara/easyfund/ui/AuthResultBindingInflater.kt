/*
 * Inflates ActivityAuthResultBinding through its static inflate(LayoutInflater) method, found by
 * reflection, and sets the binding's root as the activity's content view.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.jalrara.easyfund.databinding.ActivityAuthResultBinding

class AuthResultBindingInflater(var activity: Activity): () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val inflater = activity.layoutInflater
        val inflate = ActivityAuthResultBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        // The receiver is null because inflate is static; every call inflates a new binding and
        // replaces the content view.
        val binding = inflate.invoke(null, inflater) as ActivityAuthResultBinding
        activity.setContentView(binding.root)
        return binding;
    }
}
