package com.jalrara.easyfund.comm

import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Listeners that share one job holder cancel each other, so clicks across them collapse into one.
 */
class DebouncedClickListener(
    private val job: Ref.ObjectRef<Job?>,
    private val listener: View.OnClickListener
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new click cancels the pending one, so only the last click within 300 ms is delivered
        job.element?.cancel()
        job.element = CoroutineScope(Dispatchers.Main).launch {
            delay(300)
            listener.onClick(v)
        }
    }
}
