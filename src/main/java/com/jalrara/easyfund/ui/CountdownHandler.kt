/*
 * Runs the verification-code button's countdown. While msg.what is above zero, it disables the
 * button, shows the seconds left in two colours and reposts a copy with what one lower after 1000
 * ms. At 0 it re-enables the button and restores its label, which ends the chain.
 */
package com.jalrara.easyfund.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.jalrara.easyfund.R

/**
 * Description: 计时handler
 *
 * @param loginActivity
 * @param looper
 */
class CountdownHandler(private val loginActivity: LoginActivity, looper: Looper) :
    Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what == 0) {
            loginActivity.binding.obtainCode.isClickable = true
            loginActivity.binding.obtainCode.text = "获取验证码"
            loginActivity.binding.obtainCode
                .setTextColor(loginActivity.getColor(R.color.color_1D91FF))
        } else {
            loginActivity.binding.obtainCode.isClickable = false
            // Message.obtain(msg) copies msg, because the looper recycles msg after this call
            // returns, so the decrement is made on the copy.
            val nextMessage = Message.obtain(msg)
            nextMessage.what--
            sendMessageDelayed(nextMessage, 1000L)
            val second = "${msg.what}s后重新获取"
            val spannableString = SpannableString(second)
            spannableString.setSpan(
                ForegroundColorSpan(loginActivity.getColor(R.color.color_1D91FF)),
                0,
                spannableString.length - 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // For what = 59 the text is "59s后重新获取" (8 chars), so the first span covers 0 to 3 (the
            // digits and "s") and this one covers 3 to 8 (the five-character suffix).
            spannableString.setSpan(
                ForegroundColorSpan(loginActivity.getColor(R.color.color_626262)),
                spannableString.length - 5,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            loginActivity.binding.obtainCode.text = spannableString
        }
    }
}
