/*
 * Opens MessageActivity in a new task, posts FinishPageEvent(0) and RefreshEvent(2) on the default
 * EventBus, then finishes itself so nothing of it stays on screen.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import com.jalrara.easyfund.event.FinishPageEvent
import com.jalrara.easyfund.event.RefreshEvent
import org.greenrobot.eventbus.EventBus

class PushRouterActivity : BaseActivity() {

    override fun initView() {
        super.initView()
        MessageActivity::class.java.apply {
            val intent = Intent(this@PushRouterActivity, this)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            EventBus.getDefault().post(FinishPageEvent(0))
            EventBus.getDefault().post(RefreshEvent(2))
            finish()
        }
    }

}
