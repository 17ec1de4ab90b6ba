/*
 * Builds an ActivityAccountOtherBinding by reflectively calling its static inflate(LayoutInflater)
 * with the activity's inflater, then sets the binding root as the activity's content view.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityAccountOtherBinding

/**
 * 使用传入的Activity创建ViewBinding实例，并设置可视化界面
 */
class AccountOtherBindingInflater(private val activity: Activity) :
    () -> ViewBinding {

    /**
     * The receiver is null because inflate is static; each call inflates a fresh view tree.
     */
    override fun invoke(): ViewBinding =
        (ActivityAccountOtherBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
            .invoke(null, activity.layoutInflater) as ActivityAccountOtherBinding)
            .apply { activity.setContentView(root) }
}
