/*
 * Runs a fresh start: the consent dialog is confirmed, and the guide is moved to its third page,
 * where its enter button is tapped. The home tab must then list the two recommended private funds
 * and the login bar.
 */
package com.jalrara.easyfund.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun afterConsentTheAppReachesTheHomeTabFilledFromTheServer() {
        val flow = StartFlow()
        flow.run()
        flow.dialog()!!.findViewById<View>(R.id.confirm)!!.performClick()
        assertTrue(flow.until("GuideActivity"))

        flow.current.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 2
        flow.run(300)
        // visible skips hidden subtrees, so it returns the enter button that is shown rather than
        // a hidden view with the same id.
        visible(flow.current.window.decorView, R.id.enter)!!.performClick()
        assertTrue(flow.until("MainActivity"))
        flow.run(3000)

        // The home tab shows the stand-in's recommended private funds (fund-data.json), and the
        // login bar since nobody has logged in.
        val texts = flow.texts()
        assertTrue(texts.containsAll(listOf("恒远稳健一号私募证券投资基金", "知行量化对冲私募证券投资基金", "立即登录")))
    }

    private fun visible(view: View, id: Int): View? {
        // A view that is not VISIBLE ends the search of its whole subtree.
        if (view.visibility != View.VISIBLE) return null
        if (view.id == id) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) visible(view.getChildAt(i), id)?.let { return it }
        return null
    }
}
