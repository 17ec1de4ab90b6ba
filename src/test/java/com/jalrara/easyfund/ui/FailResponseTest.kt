/*
 * Calls resolveFailResponse directly on built activities to check how failure codes are handled.
 * Code 4001 clears the token and user from App and Cache and starts the login screen, only once
 * even when reported twice. Code 502 is left unhandled (false) on the launcher but handled on
 * another screen, and 601 returns false.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.bean.User
import com.jalrara.easyfund.utils.Cache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FailResponseTest {

    @Test
    fun anInvalidTokenLogsTheUserOutAndOpensTheLoginPageOnce() {
        val activity = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        App.instance.token = "a-token"
        App.instance.user = User()
        Cache.put("token", "a-token")

        // Both calls return true, yet only the first starts an activity, as checked below.
        assertTrue(activity.resolveFailResponse(4001, "登录已失效"))
        assertTrue(activity.resolveFailResponse(4001, "登录已失效"))

        assertEquals("", App.instance.token)
        assertNull(App.instance.user)
        assertEquals("", Cache.get("token", ""))
        val started = shadowOf(activity)
        assertEquals(LoginActivity::class.java.name, started.nextStartedActivity.component!!.className)
        // nextStartedActivity removes each intent it returns, so null here proves there was no
        // second start.
        assertNull(started.nextStartedActivity)
    }

    @Test
    fun aServerDownReplyOnTheSplashIsLeftToTheSplash() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val other = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()

        assertFalse(launcher.resolveFailResponse(502, null))
        assertTrue(other.resolveFailResponse(502, null))
        // 601 carries a JSON body, yet this screen reports it as unhandled.
        assertFalse(other.resolveFailResponse(601, "{\"mobile\":\"13800000000\"}"))
    }
}
