/*
 * Drives the verification-code button countdown. Message.what carries the seconds left: each tick
 * updates the label and sends a copy with what decremented after 1000 ms, down to 0, where the
 * button is restored.
 */
package com.jalrara.easyfund.ui

import android.os.Handler
import android.os.Looper
import android.os.Message

class AddCardCountdownHandler(private val addCardActivity: AddCardActivity, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // 59 is the first tick, sent by AddCardMobileCodeResponseConsumer. Only this tick
            // disables clicks.
            59 -> {
                addCardActivity.binding.obtainCode.text = "${msg.what}s后失效"
                addCardActivity.binding.obtainCode.isClickable = false
                // Message.obtain(msg) makes a new message, because the one being handled cannot be
                // sent again. For example, 59 becomes 58, due one second later.
                val message = Message.obtain(msg)
                message.what = msg.what
                message.what--
                sendMessageDelayed(message, 1000)
            }
            // At 0 no further message is sent, so the countdown stops and the button becomes
            // clickable again.
            0 -> {
                addCardActivity.binding.obtainCode.isClickable = true
                addCardActivity.binding.obtainCode.text = "获取验证码"
            }
            else -> {
                addCardActivity.binding.obtainCode.text = "${msg.what}s后失效"
                val message = Message.obtain(msg)
                message.what = msg.what
                message.what--
                sendMessageDelayed(message, 1000)
            }
        }
    }
}
