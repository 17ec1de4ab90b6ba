/*
 * Builds the risk evaluation screen's view binding. It calls the generated inflate(LayoutInflater)
 * through reflection, installs the root as the activity's content view and returns the binding.
 * Each call inflates a new layout.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityRiskEvaluationBinding

class RiskEvaluationBindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater: LayoutInflater = activity.getLayoutInflater()
        val method = ActivityRiskEvaluationBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        // inflate is static, so the receiver passed to invoke is null.
        val invoke = method.invoke(null, layoutInflater)
        if (invoke == null) {
            throw NullPointerException("null cannot be cast to non-null type com.jalrara.easyfund.databinding.ActivityRiskEvaluationBinding")
        }
        val binding = invoke as ActivityRiskEvaluationBinding
        activity.setContentView(binding.getRoot())
        return binding
    }

}
