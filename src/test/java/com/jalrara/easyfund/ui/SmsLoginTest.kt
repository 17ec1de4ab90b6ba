/*
 * Covers SMS login. One test logs the seeded user in and checks the user's mobile, and that the
 * main screen drops 立即登录. The other types a mobile on the login screen and expects the invite code
 * ZS2001 filled in for it. It then opens the privacy policy from the agreement text and checks
 * that the code is still there on return.
 */
package com.jalrara.easyfund.ui

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmsLoginTest {

    @Test
    fun anSmsLoginSetsTheUserAndTheMainScreenDropsItsLoginBar() {
        val flow = StartFlow()
        flow.toMain()
        assertTrue(flow.texts().contains("立即登录"))

        flow.login("13800138000")

        assertEquals("13800138000", App.instance.user!!.mobileNo)
        assertFalse(flow.texts().contains("立即登录"))
    }

    @Test
    fun theInviteCodeFoundForTheMobileStaysWhileTheUserReadsThePrivacyPolicy() {
        val flow = StartFlow()
        flow.toMain()
        flow.click(R.id.login)
        assertTrue(flow.until("LoginActivity"))
        flow.type(R.id.phone, "13700137000")
        flow.run(1000)
        assertEquals("ZS2001", (flow.view(R.id.invite_code) as TextView).text.toString())

        val protocol = flow.view(R.id.protocol_text) as TextView
        (protocol.text as Spanned).getSpans(0, protocol.text.length, ClickableSpan::class.java).last().onClick(protocol)
        assertTrue(flow.until("WebActivity"))
        flow.current.finish()
        assertTrue(flow.until("LoginActivity"))
        assertEquals("ZS2001", (flow.view(R.id.invite_code) as TextView).text.toString())
    }
}
