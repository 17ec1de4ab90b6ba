package com.jalrara.easyfund.ui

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
}
