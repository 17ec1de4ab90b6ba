/*
 * Inflates the record-other layout on every call, replaces the activity's content view with its
 * root, and returns that binding.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityRecordOtherBinding

class RecordOtherBindingInflater(
    private val activity: Activity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val it = ActivityRecordOtherBinding.inflate(activity.layoutInflater)
        activity.setContentView(it.root)
        return it
    }
}
