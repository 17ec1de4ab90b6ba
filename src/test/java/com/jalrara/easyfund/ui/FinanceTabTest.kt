package com.jalrara.easyfund.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import com.tencent.smtt.sdk.WebView
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FinanceTabTest {

    @Test
    fun theWealthTabAsksOnceForHigherRiskThenListsAndFiltersTheFunds() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138000")
        closeHomeDialogs(flow)
        openTab(flow, "财富")

        // A C4 user is asked once whether to see products above C4; 取消 keeps the list to R4 and below.
        assertTrue(flow.texts().any { it.startsWith("您当前的风险承受能力为积极型C4") })
        flow.click(R.id.cancel, 1500)
        assertEquals(4, list(flow).adapter!!.itemCount)
        assertTrue(flow.texts().containsAll(listOf("全部", "股票多头", "恒远稳健一号私募证券投资基金")))

        // The filter: 股票多头 and 债券策略, e-signable only, by the last year's yield.
        flow.click(R.id.icon_choose_condition)
        assertTrue(flow.until("ProductStrategyActivity"))
        flow.click("股票多头")
        flow.click("债券策略")
        flow.click("近一年收益")
        flow.click(R.id.toggle)
        flow.click(R.id.confirm, 1500)
        assertTrue(flow.until("MainActivity"))
        val names = flow.texts().filter { it.endsWith("基金") }
        assertEquals(listOf("恒远稳健一号私募证券投资基金", "睿信债券增强私募证券投资基金"), names)

        // 公募: the figures of the funds on offer and the advertised funds.
        openTab(flow, "公募")
        assertTrue(flow.texts().containsAll(listOf("5", "只公募基金可选", "1", "家基金公司", "易安稳健债券A")))
        assertFalse(flow.texts().contains("暂无符合条件的产品"))
        // and, further down, the three private funds of C4 and below with the best year
        assertEquals(3, flow.current.findViewById<Banner<*, *>>(R.id.hot_product)!!.realCount)

        // 保险 and 信托 are pages, the app's bridge joined.
        openTab(flow, "保险")
        assertEquals("https://m.app.example/fund/web/fundRouter/insurance", page(flow).url)
        assertNotNull(shadowOf(page(flow).view as android.webkit.WebView).getJavascriptInterface("fdNative"))
        openTab(flow, "信托")
        assertEquals("https://m.portal.example/trust/FDRouter/#/connectSmt?toPage=other", page(flow).url)
        assertNotNull(shadowOf(page(flow).view as android.webkit.WebView).getJavascriptInterface("fdNative"))
    }

    @Test
    fun aC1UserGetsTheRetestPromptInsteadOfThePrivateList() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138001")
        closeHomeDialogs(flow)
        openTab(flow, "财富")

        assertTrue(flow.texts().containsAll(listOf("风险提示", "去测评")))
        assertTrue(flow.texts().any { it.startsWith("您当前的风险承受能力为C1保守型") })
        assertEquals(0, list(flow).adapter!!.itemCount)
        assertEquals(View.VISIBLE, flow.current.findViewById<View>(R.id.empty_view)!!.visibility)
    }

    /** Taps a tab and lets its pager slide to the page, as the frames drawn on a device do. */
    private fun openTab(flow: StartFlow, title: String) {
        flow.click(title, 0)
        repeat(60) {
            flow.run(20)
            pagers(flow.current.window.decorView).forEach { it.computeScroll() }
        }
    }

    private fun pagers(view: View): List<ViewPager> = when (view) {
        is ViewPager -> listOf(view) + (0 until view.childCount).flatMap { pagers(view.getChildAt(it)) }
        is ViewGroup -> (0 until view.childCount).flatMap { pagers(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun page(flow: StartFlow) = flow.view(R.id.webView) as WebView

    private fun list(flow: StartFlow) = flow.view(R.id.recyclerView) as RecyclerView

    /** Closes the poster (and a trade notice) that the home tab shows after a login. */
    private fun closeHomeDialogs(flow: StartFlow) {
        while (flow.dialog() != null) {
            flow.click(if (flow.view(R.id.iv_close) != null) R.id.iv_close else R.id.close, 300)
        }
    }
}
