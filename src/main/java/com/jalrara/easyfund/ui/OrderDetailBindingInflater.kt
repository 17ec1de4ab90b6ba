/*
 * When invoked, reflectively calls the static inflate(LayoutInflater) of
 * ActivityOrderDetailBinding, sets its root as the activity's content view and returns the
 * binding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityOrderDetailBinding

class OrderDetailBindingInflater(private val activity: Activity) : () -> ViewBinding {
	override fun invoke(): ViewBinding {
		// A null receiver works only because inflate is static.
		val viewBinding = ActivityOrderDetailBinding::class.java.getMethod(
			"inflate",
			LayoutInflater::class.java
		)
			.invoke(null, activity.layoutInflater) as ActivityOrderDetailBinding
		viewBinding.getRoot().also { activity.setContentView(it) }
		return viewBinding
	}
}
