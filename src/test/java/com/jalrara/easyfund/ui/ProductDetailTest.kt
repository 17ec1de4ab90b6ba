/*
 * Walks from a search result to a fund's H5 detail page in WebActivity, then drives its fdNative
 * bridge as the page's script would. It reads the token and app info, sets the title, forwards a
 * console message, and opens the share dialog, the two buy screens and the login screen, before
 * finally going back. The private page helper finds the bridge method by name, argument count and
 * @JavascriptInterface and calls it by reflection, so each step checks what the native side does
 * in response.
 */
package com.jalrara.easyfund.ui

import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductDetailTest {

    @Test
    fun aFundRowOpensItsDetailPageWhoseBridgeCallsDoTheirJobs() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138000")
        flow.click(R.id.layout_search)
        assertTrue(flow.until("SearchActivity"))
        flow.type(R.id.keyword, "债券")
        flow.click(R.id.search, 1500)
        (flow.view(R.id.public_container) as ViewGroup).getChildAt(0).performClick()
        flow.run(1000)

        // The fund's detail page is loaded with the fdNative bridge joined, under the fund's name.
        assertEquals("WebActivity", flow.current.javaClass.simpleName)
        assertTrue(flow.texts().contains("易安稳健债券A"))
        // The cast assumes the X5 WebView's view is a system WebView, which Robolectric can shadow
        // to report the last loaded URL and the bridges added to it.
        val web = shadowOf((flow.view(R.id.web_view) as com.tencent.smtt.sdk.WebView).view as android.webkit.WebView)
        assertTrue(web.lastLoadedUrl.contains("/fund/fundDetail?fundCode=519001&isUpdateID=false"))

        // What the page calls on the bridge, as the page would.
        assertEquals(App.instance.token, page(web, "getToken", true))
        // getAppInfo hands back a JSON string, whose userId must be the logged-in user's.
        assertEquals(App.instance.user!!.userId, JSON.parseObject(page(web, "getAppInfo") as String).getString("userId"))
        page(web, "setTitle", "基金详情")
        flow.run(200)
        assertTrue(flow.texts().contains("基金详情"))
        // Its console messages go to the server's log (requestReportError).
        web.webChromeClient.onConsoleMessage(ConsoleMessage("页面已加载", "fundDetail", 1, ConsoleMessage.MessageLevel.LOG))
        flow.run(500)

        page(web, "startShare", "易安稳健债券A", "纯债打底，稳健增值", "https://m.fundapp.example/share/519001")
        flow.run(300)
        // dialog() must be non-null here; otherwise !! throws and the test fails.
        assertTrue(flow.dialog()!!.javaClass.simpleName == "ShareDetailDialog")
        flow.dialog()!!.dismiss()

        page(web, "buy", "0", "519001", "易安稳健债券A")
        // Finishing the opened screen and waiting for WebActivity again lets the next bridge call
        // start from the detail page.
        assertTrue(flow.until("BuyActivity", 3))
        flow.current.finish()
        assertTrue(flow.until("WebActivity", 3))
        // With these arguments buyV2 opens the appointment screen rather than BuyActivity, and
        // that screen's productType extra must be "1".
        page(web, "buyV2", "1", "SXM001", "恒远稳健一号私募证券投资基金", "1")
        assertTrue(flow.until("AppointmentBuyActivity", 3))
        assertEquals("1", flow.current.intent.getStringExtra("productType"))
        flow.current.finish()
        assertTrue(flow.until("WebActivity", 3))

        page(web, "gotoLoginPage")
        assertTrue(flow.until("LoginActivity", 3))
        flow.current.finish()
        assertTrue(flow.until("WebActivity", 3))
        // goBack closes WebActivity, so the screen under it, SearchActivity, comes back.
        page(web, "goBack")
        assertTrue(flow.until("SearchActivity", 3))
    }

    /** Calls the bridge method of the name and argument count, as the page's script does. */
    private fun page(web: ShadowWebView, name: String, vararg args: Any): Any? {
        val bridge = web.getJavascriptInterface("fdNative")!!
        // first throws NoSuchElementException when no public annotated method matches, so a wrong
        // name or argument count fails the test; matching on parameterCount picks between
        // overloads of one name.
        val method = bridge.javaClass.methods.first {
            it.name == name && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java)
        }
        // Lets invoke work even when the bridge's class itself is not public.
        method.isAccessible = true
        // The varargs array is spread into the call; a method that returns nothing gives null.
        return method.invoke(bridge, *args)
    }
}
