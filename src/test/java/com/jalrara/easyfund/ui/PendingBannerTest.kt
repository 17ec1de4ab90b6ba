/*
 * Checks the home screen's pending banner end to end. After the seeded user logs in, the test
 * finds the banner item for order PE202406050005 in status D3, shows it, and taps its text to
 * reach SignActivity, where it confirms the signing. It then opens the same order's detail page
 * through the H5 bridge helper. That page must read 待份额确认 and must link to the signed
 * supplementary agreement.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.R
import com.jalrara.easyfund.adapter.MainPendingAdapter
import com.jalrara.easyfund.bean.Record
import com.jalrara.easyfund.start.StartFlow
import com.youth.banner.Banner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PendingBannerTest {

    @Test
    fun theHomeToDoBannerSignsAnOrdersSupplementaryAgreementWhichItsPageThenShows() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138000")
        val banner = flow.view(R.id.pending) as Banner<*, *>
        val items = (banner.adapter as MainPendingAdapter).dataSource
        // The user swipes the banner to the order waiting for its supplementary agreement, and taps it.
        val index = items.indexOfFirst { it is Record && it.orderNo == "PE202406050005" && it.status == "D3" }
        assertTrue(index >= 0)
        // setCurrentItem takes a position in the banner's pager, which begins at startPosition, so
        // the data index is offset by it; no animation, so the item's text is on screen at once.
        banner.setCurrentItem(index + banner.startPosition, false)
        flow.run(500)
        flow.click("您已下单[知行量化对冲私募证券...]，待签补充协议")
        check(flow.until("SignActivity")) { "no signing screen" }
        flow.click("确认签署")
        check(flow.until("MainActivity"))

        flow.page().gotoOrderDetailPage("1", "SXM002", "PE202406050005")
        check(flow.until("OrderDetailActivity"))
        flow.run(1500)
        assertTrue(flow.texts().contains("待份额确认"))
        // The signed agreement is on the order page.
        flow.scrollTo(R.id.layout_supplement_protocol)
        flow.click(R.id.layout_supplement_protocol)
        check(flow.until("RecordResultActivity"))
        flow.run(1500)
        assertTrue(flow.texts().contains("补充协议"))
    }
}
