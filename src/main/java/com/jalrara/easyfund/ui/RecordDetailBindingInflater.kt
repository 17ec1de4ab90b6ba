/*
 * Inflates the public record-detail layout, makes its root the activity's content view, and
 * returns the binding for later view access.
 */
package com.jalrara.easyfund.ui

import android.app.Activity
import androidx.viewbinding.ViewBinding
import com.jalrara.easyfund.databinding.ActivityRecordDetailPublicBinding

class RecordDetailBindingInflater(
    private val activity: Activity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val it = ActivityRecordDetailPublicBinding.inflate(activity.layoutInflater)
        activity.setContentView(it.root)
        return it
    }
}
