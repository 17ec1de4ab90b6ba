/*
 * Adds a money fund to the favourites from search, checks it on the 公募基金 page of the 自选 tab, then
 * removes it and checks that the empty text returns. toggle does the search-and-star round trip
 * and asserts on the toast, so the same helper both adds and removes. tab taps a tab and draws
 * frames so the pager reaches the page.
 */
package com.jalrara.easyfund.ui

import android.graphics.Bitmap
import android.graphics.Canvas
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
class FavouritesTest {

    @Test
    fun aFundFavouritedInSearchShowsInTheFavouritesTabAndGoesWhenRemoved() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138000")
        tab(flow, "自选")
        // Before anything is added, both pages exist and the empty text shows.
        assertTrue(flow.texts().containsAll(listOf("私募基金", "公募基金", "暂无自选")))

        toggle(flow, "加自选成功")
        tab(flow, "公募基金")
        assertTrue(flow.texts().containsAll(listOf("货币基金", "七日年化", "万份收益", "易安货币A", "519004")))

        toggle(flow, "取消成功")
        assertFalse(flow.texts().contains("易安货币A"))
        assertTrue(flow.texts().contains("暂无自选"))
    }

    /** From the 自选 tab's search icon: searches 货币 and taps the money fund's star; back on the tab. */
    private fun toggle(flow: StartFlow, toast: String) {
        flow.click(R.id.search)
        assertTrue(flow.until("SearchActivity"))
        flow.type(R.id.keyword, "货币")
        flow.click(R.id.search, 1500)
        (flow.view(R.id.public_container) as ViewGroup).getChildAt(0).findViewById<View>(R.id.icon_fav)!!.performClick()
        flow.run(1000)
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        flow.click(R.id.back, 1500)
        assertTrue(flow.until("MainActivity"))
    }

    /** Taps the tab of the text; the pager scrolls to its page as the screen draws its frames. */
    private fun tab(flow: StartFlow, text: String) {
        flow.click(text)
        // Thirty rounds of drawing the whole window into a bitmap, with run(40) after each, give
        // the pager the frames it needs to finish its scroll.
        repeat(30) {
            val root = flow.current.window.decorView
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
            flow.run(40)
        }
    }
}
