/*
 * Logs out twice and each time expects an empty token and the 立即登录 bar back. The first logout uses
 * the 我的 tab's logout row and its confirm dialog; the second uses the settings screen, after a
 * visit to 关于App. After the first logout, the test finds the system WebView inside the roadshow
 * page. The last script evaluated there must be onLogoutEvent().
 */
package com.jalrara.easyfund.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import com.jalrara.easyfund.start.tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsLogoutTest {

    /**
     * Searches depth first and returns the first android.webkit.WebView met in child order, or
     * null when the subtree holds none.
     */
    private fun systemWebView(view: View): android.webkit.WebView? {
        if (view is android.webkit.WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) systemWebView(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun logoutFromTheMeTabAndFromSettingsReturnsTheAppToTheGuestState() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138000")
        flow.tab("我的")

        // The logout row can lie below the shown part of the tab; requesting its rectangle on
        // screen scrolls it into view before the click.
        flow.current.findViewById<View>(R.id.text_logout)!!.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        flow.click(R.id.text_logout)
        assertTrue(flow.texts().contains("你确定要退出当前账号？"))
        flow.click("确认退出", 1500)
        assertEquals("", App.instance.token)
        assertNull(App.instance.user)
        assertTrue(flow.texts().contains("立即登录"))
        // The pages are told: the roadshow page got its onLogoutEvent.
        val roadshow = systemWebView(flow.current.findViewById(R.id.web_view)!!)!!
        assertEquals("javascript:onLogoutEvent()", shadowOf(roadshow).lastEvaluatedJavascript)

        flow.login("13800138000")
        flow.tab("我的")
        flow.click(R.id.icon_setting)
        assertTrue(flow.until("SettingActivity"))
        flow.click("关于App")
        assertTrue(flow.until("AboutAppActivity"))
        assertTrue(flow.texts().any { it.startsWith("示例应用") })
        flow.click(R.id.back)
        assertTrue(flow.until("SettingActivity"))
        flow.click(R.id.logout, 1500)

        // Logging out from settings must leave MainActivity on top, not SettingActivity.
        assertEquals("MainActivity", flow.current.javaClass.simpleName)
        assertEquals("", App.instance.token)
        assertTrue(flow.texts().contains("立即登录"))
    }
}
