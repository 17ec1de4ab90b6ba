/*
 * Checks through Robolectric the features that leave the native screens: the message page and its
 * read-all, the invite code with its copy, share, save and inviter binding, the roadshow tab's web
 * page and its JavaScript bridge, and the contact and official account links to the chat app. Web
 * pages are inspected through the system WebView found by systemWebView, whose shadow keeps the
 * last loaded URL, the registered JavaScript interfaces and the WebViewClient. Each test starts a
 * fresh StartFlow, logs in where the feature needs a user, and checks toasts, clipboard contents
 * and the texts shown after each step.
 */
package com.jalrara.easyfund.ui

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import com.jalrara.easyfund.start.tab
import com.jalrara.easyfund.start.WeChatExample
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessagesInviteTest {

    /** The system WebView inside the page's X5 WebView (the one Robolectric records loads and bridges of). */
    private fun systemWebView(view: View): android.webkit.WebView? {
        // Depth-first: the view itself if it is a system WebView, else the first one among its
        // descendants, else null.
        if (view is android.webkit.WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) systemWebView(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun markingAllMessagesReadClearsTheHomeBadge() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13500135026")
        assertEquals("1", (flow.view(R.id.message_count) as TextView).text.toString())

        flow.click(R.id.view)
        assertTrue(flow.until("MessageActivity"))
        // shadowOf needs a real view, so a page with no system WebView fails at this line.
        val notices = shadowOf(systemWebView(flow.current.window.decorView))
        assertEquals("https://m.sample.example/fund/web/fundRouter/notice", notices.lastLoadedUrl)
        // fdNative is the name under which the page reaches the app's bridge.
        assertNotNull(notices.getJavascriptInterface("fdNative"))
        // 全部已读 sits at the end of the title bar, clear of the back arrow.
        assertTrue(flow.view(R.id.other)!!.left > flow.view(R.id.back)!!.right)
        // The 1000 ms run lets the read-all finish before the back tap.
        flow.click("全部已读", 1000)
        flow.click(R.id.back)

        assertTrue(flow.until("MainActivity"))
        // With nothing unread the home shows no badge view at all, not a count of 0.
        assertNull(flow.view(R.id.message_count))
    }

    @Test
    fun theInviteCodeShowsAndCopiesAndAnInvitersCodeBinds() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138000")
        flow.tab("我的")
        flow.click("邀请好友", 1500)
        assertTrue(flow.until("ShareActivity"))
        // The invite page shows the user's own code, name and real-name status.
        assertTrue(flow.texts().containsAll(listOf("邀请码 ZS2001", "张三", "已实名")))
        flow.click(R.id.copy)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        val clipboard = flow.current.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard gets the bare code, without the label shown on the page.
        assertEquals("ZS2001", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The poster the server made, offered to share; the share service reports it can't, and the sheet stays.
        flow.click(R.id.share, 1000)
        assertTrue(flow.texts().containsAll(listOf("分享到", "微信", "朋友圈")))
        flow.click("微信")
        assertTrue(flow.dialog()!!.isShowing)
        flow.click("取消")
        // The 2000 ms run gives the poster time to be saved before its toast is read.
        flow.click(R.id.save_image, 2000)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())

        flow.click("我的邀请人")
        // Binding is tried in turn with an empty code, the user's own code and then another user's
        // code, and only the last succeeds and shows that inviter.
        flow.click("确认绑定")
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())
        flow.type(R.id.input_code, "ZS2001")
        flow.click("确认绑定", 1000)
        assertEquals("不能填写自己的邀请码", ShadowToast.getTextOfLatestToast())
        flow.type(R.id.input_code, "LS3001")
        flow.click("确认绑定", 1500)
        assertTrue(flow.texts().containsAll(listOf("邀请码 LS3001", "李四", "把TA推荐给我的朋友")))
    }

    @Test
    fun theRoadshowTabAsksForALoginThenLoadsItsPageWithTheBridge() {
        val flow = StartFlow()
        flow.toMain()
        flow.tab("路演")
        assertTrue(flow.until("LoginActivity"))
        // Closing the login screen leaves the user a guest; after logging in through the helper
        // the same tab opens its page.
        flow.current.finish()
        flow.run(500)
        flow.login("13800138000")
        flow.tab("路演")

        val webView = systemWebView(flow.view(R.id.web_view)!!)!!
        assertEquals("https://m.roadshow.example/fund/web/fundRouter/roadShowVideoList", shadowOf(webView).lastLoadedUrl)
        assertTrue(flow.texts().contains("路演"))
        val bridge = shadowOf(webView).getJavascriptInterface("fdNative") as com.jalrara.easyfund.comm.JavaScriptObject
        // The bridge hands the page the app's current token.
        assertEquals(App.instance.token, bridge.getToken(false))

        // A link from the page to another site's page leaves the bridge behind.
        val away = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://elsewhere.example/page")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client is called directly with the built request, as a tap on that link would;
        // afterwards the WebView has no fdNative interface.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, away)
        assertNull(shadowOf(webView).getJavascriptInterface("fdNative"))
    }

    @Test
    fun customServiceAndTheOfficialAccountReachWechat() {
        val flow = StartFlow()
        // WeChatExample is installed before the main screen starts, so the app's calls to the chat
        // app's provider are recorded from the start.
        WeChatExample.install()
        flow.toMain()
        flow.click(R.id.icon_contact)
        // single() fails unless exactly one provider request was made; its first part is the URI
        // and its second the arguments, whose last is the service URL.
        val chat = WeChatExample.providerRequests.single()
        assertEquals("content://com.tencent.mm.sdk.comm.provider/openCustomerServiceChat", chat.first.toString())
        assertEquals("https://work.weixin.qq.com/kfid/YOUR_CUSTOM_SERVICE_ID", chat.second.last())

        flow.tab("我的")
        flow.click(R.id.follow_wechat)
        flow.click(R.id.start_follow)
        val clipboard = flow.current.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Following the official account puts the account name on the clipboard.
        assertEquals("示例账号", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
