/*
 * Exercises the search screen reached from the home bar against the seeded server. One test
 * searches 债券 and checks the public-fund row, then taps its star twice to add and remove a
 * favourite. It reopens the screen, finds the keyword under 搜索历史 and clears it. The other test
 * checks that an empty search is refused with a toast, and that a keyword matching nothing shows
 * 未找到相关产品 with no public-fund heading.
 */
package com.jalrara.easyfund.ui

import android.view.View
import android.view.ViewGroup
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {

    @Test
    fun aSearchFromTheHomeBarFindsAFundTogglesItsFavouriteAndKeepsTheKeyword() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138000")
        flow.click(R.id.layout_search)
        assertTrue(flow.until("SearchActivity"))
        flow.run(1000)
        assertTrue(flow.texts().containsAll(listOf("热门搜索", "公募热搜", "易安", "私募热搜", "恒远")))

        flow.type(R.id.keyword, "债券")
        flow.click(R.id.search, 1500)
        assertTrue(flow.texts().containsAll(listOf("公募基金", "易安稳健债券A", "519001    债券型", "+4.21%")))
        // The star of the first row in the public-fund container; the same view is clicked twice,
        // so the second toast must show the favourite being removed.
        val star = (flow.view(R.id.public_container) as ViewGroup).getChildAt(0).findViewById<View>(R.id.icon_fav)!!
        star.performClick()
        flow.run(1000)
        assertEquals("加自选成功", ShadowToast.getTextOfLatestToast())
        star.performClick()
        flow.run(1000)
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast())

        // Opened again, the screen reads the keyword back from the server's history; 清除 empties it.
        flow.click(R.id.back)
        flow.click(R.id.layout_search, 1500)
        assertTrue(flow.until("SearchActivity"))
        assertTrue(flow.texts().containsAll(listOf("搜索历史", "债券")))
        flow.click(R.id.clear)
        assertEquals("成功", ShadowToast.getTextOfLatestToast())
        // Clearing removes the history heading too, not just its entries.
        assertFalse(flow.texts().contains("搜索历史"))
    }

    @Test
    fun aSearchWithNoTextIsRefusedAndOneMatchingNothingShowsTheEmptyView() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138000")
        flow.click(R.id.layout_search)
        assertTrue(flow.until("SearchActivity"))

        flow.click(R.id.search)
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast())

        flow.type(R.id.keyword, "不存在的基金")
        flow.click(R.id.search, 1500)
        assertTrue(flow.texts().contains("未找到相关产品"))
        // No result section is shown beside the empty view.
        assertFalse(flow.texts().contains("公募基金"))
    }
}
