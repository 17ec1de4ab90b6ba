/*
 * Logs in through a WeChat example, installed before the main screen starts. wechatLogin ticks the
 * agreement box and taps the WeChat icon. It then takes the auth request the app sent, checks that
 * it asks for snsapi_userinfo, and agrees to it as the given WeChat user. An unknown user is sent
 * to bind a mobile by SMS code, read back from the server. After logout, the same user logs
 * straight in with that mobile.
 */
package com.jalrara.easyfund.ui

import android.graphics.Rect
import android.view.View
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import com.jalrara.easyfund.start.tab
import com.jalrara.easyfund.start.WeChatExample
import com.jalrara.easyfund.stub.server.FundServer
import com.jalrara.easyfund.utils.Cache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WechatLoginTest {

    private fun wechatLogin(flow: StartFlow, wechatUser: String) {
        flow.click(R.id.login)
        assertTrue(flow.until("LoginActivity"))
        flow.click(R.id.status_selected)
        flow.click(R.id.icon_wechat_login, 0)
        // !! fails the test if the app sent no auth request.
        val request = WeChatExample.takeRequest()!!
        assertEquals("snsapi_userinfo", request.extras!!.getString("_wxapi_sendauth_req_scope"))
        WeChatExample.agree(request, wechatUser)
        flow.run(1500)
    }

    @Test
    fun anUnknownWechatUserBindsAMobileBySmsAndIsLoggedIn() {
        val flow = StartFlow()
        WeChatExample.install()
        flow.toMain()
        wechatLogin(flow, "wx-new-user")
        assertTrue(flow.until("LoginBindMobileActivity"))
        assertTrue(flow.texts().contains("绑定手机号"))

        flow.type(R.id.phone, "13500135003")
        flow.click(R.id.obtain_code, 1000)
        assertTrue(flow.texts().any { it.matches(Regex("\\d+s后重新获取")) })
        // The code typed is the last SMS the server recorded for this mobile.
        flow.type(R.id.code, FundServer.lastSms("13500135003")!!)
        flow.click(R.id.login, 1500)

        assertTrue(flow.until("MainActivity"))
        assertEquals("13500135003", App.instance.user!!.mobileNo)
        assertEquals("10104", Cache.get("channelNo", ""))
        assertFalse(flow.texts().contains("立即登录"))

        // The same WeChat user, now bound, logs straight in.
        flow.tab("我的")
        // Scrolls the logout row into view before it is clicked, as it can lie below the shown
        // part of the tab.
        flow.current.findViewById<View>(R.id.text_logout)!!.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        flow.click(R.id.text_logout)
        flow.click("确认退出", 1500)
        wechatLogin(flow, "wx-new-user")
        assertTrue(flow.until("MainActivity"))
        assertEquals("13500135003", App.instance.user!!.mobileNo)
    }
}
