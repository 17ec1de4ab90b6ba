/*
 * Function object that inflates the redeem screen's binding through its static
 * inflate(LayoutInflater), found by reflection, then makes the binding root the activity's content
 * view.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityRedeemBinding

class RedeemBindingInflater(
    private val activity: Activity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        val bindingClass = ActivityRedeemBinding::class.java
        val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        // invoke gets null as its receiver because inflate is static; a null result becomes an
        // explicit NullPointerException before the cast.
        val binding = (inflate.invoke(null, layoutInflater)
            ?: throw NullPointerException("null cannot be cast to non-null type com.jalrara.easyfund.databinding.ActivityRedeemBinding")) as ActivityRedeemBinding
        activity.setContentView(binding.root)
        return binding
    }
}
