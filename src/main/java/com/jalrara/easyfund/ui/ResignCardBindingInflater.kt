package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityResignCardBinding

// Inflates the binding through its static inflate method and sets it as the content view
class ResignCardBindingInflater(private val activity: Activity): () -> ViewBinding {
    /**
     * The receiver passed to invoke is null because inflate is static. The content view is set
     * before the binding is returned.
     */
    override fun invoke(): ViewBinding {
        return (ActivityResignCardBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityResignCardBinding).also { activity.setContentView(it.root) }
    }
}
