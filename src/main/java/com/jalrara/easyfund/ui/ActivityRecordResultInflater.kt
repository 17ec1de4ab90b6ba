/*
 * Builds the record result screen's view binding by calling the generated static
 * inflate(LayoutInflater) method through reflection, sets its root as the activity content, and
 * returns the binding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import android.view.LayoutInflater
import com.jalrara.easyfund.databinding.ActivityRecordResultBinding

class ActivityRecordResultInflater(private val activity: Activity) : () -> ActivityRecordResultBinding {

    override fun invoke(): ActivityRecordResultBinding {
        val m = ActivityRecordResultBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val vb = m.invoke(null, activity.layoutInflater) as ActivityRecordResultBinding
        activity.setContentView(vb.root)
        return vb
    }
}
