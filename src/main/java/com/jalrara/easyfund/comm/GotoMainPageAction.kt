/*
 * Switches the main screen tab by posting a tab-change event, then finishes the host activity 300
 * ms later on the app handler.
 */
package com.jalrara.easyfund.comm

import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.ui.App
import org.greenrobot.eventbus.EventBus

internal class GotoMainPageAction(private val index: String, private val host: JavaScriptObject) :
    () -> Unit {
    override fun invoke() {
        // A non-numeric index throws NumberFormatException before any event is posted.
        EventBus.getDefault().post(ChangeTabEvent(index.toInt()))
        App.getInstance().handler.postDelayed({ host.activity.finish() }, 300)
    }
}
