package com.jalrara.easyfund.ui

import android.os.Handler
import android.os.Looper
import android.os.Message

class MHandler(private val activity: VerifyActivity, looper: Looper) :
    Handler(looper) {
    /**
     * Runs a one-second countdown on the obtain-code button, using msg.what as the number of
     * seconds left. For example, 59 posts 58 a second later, and so on down to 0, which re-enables
     * the button.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> {
                activity.binding.obtainCode.isClickable = true
                activity.binding.obtainCode.text = "获取验证码"
            }

            59 -> {
                activity.binding.obtainCode.text = "${msg.what}s后失效"
                activity.binding.obtainCode.isClickable = false
                // The copy is needed because the Looper recycles msg once handleMessage returns.
                val copyM = Message.obtain(msg)
                copyM.what--
                sendMessageDelayed(copyM, 1000)
            }

            else -> {
                // Values other than 59 and 0 only update the label and keep counting. They do not
                // change whether the button can be clicked.
                val copyM = Message.obtain(msg)
                copyM.what--
                sendMessageDelayed(copyM, 1000)
                activity.binding.obtainCode.text = "${msg.what}s后失效"
            }
        }
    }
}
