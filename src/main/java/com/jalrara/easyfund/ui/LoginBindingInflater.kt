/*
 * Inflates ActivityLoginNewBinding by reflectively calling its static inflate(LayoutInflater),
 * installs the binding's root as the activity's content view, and returns the binding from this
 * no-argument function.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.jalrara.easyfund.databinding.ActivityLoginNewBinding

internal class LoginBindingInflater(private val activity: Activity): () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater: LayoutInflater = activity.getLayoutInflater()
        val clazz = ActivityLoginNewBinding::class.java
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        // A static method is invoked with a null receiver; a null result throws instead of
        // reaching the cast.
        val binding = method.invoke(null, layoutInflater)
                ?: throw java.lang.NullPointerException("null cannot be cast to non-null type com.jalrara.easyfund.databinding.ActivityLoginNewBinding")
        val mBinding = binding as ActivityLoginNewBinding
        // Every invocation replaces the activity's current content view.
        activity.setContentView(mBinding.root)
        return mBinding
    }
}
