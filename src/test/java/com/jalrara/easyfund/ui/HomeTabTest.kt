package com.jalrara.easyfund.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.dialog.MainPosterDialog
import com.jalrara.easyfund.dialog.OrderNoticeDialog
import com.jalrara.easyfund.start.StartFlow
import com.jalrara.easyfund.stub.server.FundServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTabTest {

    @Test
    fun aGuestTappingFavouritesLogsInThenSeesTheHomeWithItsTradeNoticeAndPosterOnce() {
        val flow = StartFlow()
        flow.toMain()
        assertTrue(flow.texts().containsAll(listOf("自选", "私募", "保险", "信托", "公募", "恒远稳健一号私募证券投资基金")))

        // 自选 of the home menu is for users: a guest gets the login screen, and logs in there by SMS.
        tap(flow.view(R.id.recycler_view)!!, "自选")
        flow.run()
        assertTrue(flow.until("LoginActivity"))
        flow.type(R.id.phone, "13800138002")
        flow.click(R.id.obtain_code, 1000)
        flow.type(R.id.code, FundServer.lastSms("13800138002")!!)
        flow.click(R.id.status_selected)
        flow.click(R.id.login)
        assertTrue(flow.until("MainActivity"))
        flow.run(2000)

        // Back home: the badge of the user's unread message, and the unread trade notice and the poster over it.
        assertEquals("1", (flow.view(R.id.message_count) as TextView).text.toString())
        val notice = shown<OrderNoticeDialog>()!!
        assertTrue(texts(notice.window!!.decorView).containsAll(listOf("恭喜您交易成功", "【恒远稳健一号私募证券投资基金】", "当前：现金分红", "修改")))
        shown<MainPosterDialog>()!!.findViewById<View>(R.id.close)!!.performClick()
        flow.run(300)

        // 修改 opens the dividend change; the notice is marked read on the way.
        tap(notice.window!!.decorView, "修改")
        flow.run()
        assertTrue(flow.until("UpdateDividendActivity"))
        flow.current.finish()
        assertTrue(flow.until("MainActivity"))
        flow.run(2000)

        // The home reloads without the notice or the poster: both were read.
        assertEquals(null, shown<OrderNoticeDialog>())
        assertEquals(null, shown<MainPosterDialog>())
        assertTrue(flow.texts().containsAll(listOf("恒远稳健一号私募证券投资基金", "知行量化对冲私募证券投资基金")))
    }

    private inline fun <reified T> shown() = ShadowDialog.getShownDialogs().lastOrNull { it is T && it.isShowing }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view under [root] showing exactly [text] (or its nearest clickable parent). */
    private fun tap(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(root) ?: error("no \"$text\"")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }
}
