/*
 * Exercises the bank-card screens of a seeded user: adding a card from the card list and from the
 * buy screen, removing one, and signing a lapsed card again through a web page's bridge. myCards
 * and fundPage log in and walk to the starting screen. card finds a list row by its last four
 * digits. page searches the current window for the WebView and returns the bridge object that its
 * script would call. AccountCalls.showToCamera sets the card number the camera returns before
 * pickPhoto chooses the photos.
 */
package com.jalrara.easyfund.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.comm.JavaScriptObject
import com.jalrara.easyfund.start.StartFlow
import com.jalrara.easyfund.start.drawFor
import com.jalrara.easyfund.start.pickPhoto
import com.jalrara.easyfund.start.scrollTo
import com.jalrara.easyfund.stub.server.AccountCalls
import com.jalrara.easyfund.stub.server.FundServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The cards of the seeded user 13600136011: 中国工商银行 …2222 (its agreement lapsed) and 中国建设银行 …3333. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BankCardTest {

    /**
     * Logs in as MOBILE and opens the card list from the Me tab. check stops the test with a
     * message if the list never opens.
     */
    private fun myCards(): StartFlow {
        val flow = StartFlow()
        flow.toMain()
        flow.login(MOBILE)
        flow.click("我的")
        flow.drawFor(1000)
        flow.scrollTo("银行卡")
        flow.click("银行卡", 1500)
        check(flow.until("BankBindedActivity")) { "no card list" }
        return flow
    }

    /** From the start, logged in, to a fund page (the Me tab's 我的定投), whose script calls the app's bridge. */
    private fun fundPage(): StartFlow {
        val flow = StartFlow()
        flow.toMain()
        flow.login(MOBILE)
        flow.click("我的")
        flow.drawFor(1000)
        flow.scrollTo("我的定投")
        flow.click("我的定投", 1500)
        check(flow.until("WebActivity")) { "no fund page" }
        return flow
    }

    /**
     * Returns the first screen text containing "(尾号" plus the suffix, or null when no row has
     * those digits; the removal test relies on that null.
     */
    private fun StartFlow.card(suffix: String) = texts().firstOrNull { it.contains("(尾号$suffix)") }

    @Test
    fun aCardAddedUnderBankCardsIsListedThere() {
        val flow = myCards()
        flow.click("添加银行卡")
        check(flow.until("AddCardActivity"))
        flow.click("支持银行 ›")
        check(flow.until("SupportBankListActivity"))
        flow.run()
        assertTrue(flow.texts().any { it.startsWith("招商银行\n") })
        flow.click(R.id.back)
        check(flow.until("AddCardActivity"))

        // A ten-digit card number is refused with a toast as soon as a code is asked for.
        flow.type(R.id.card_no, "6225880012")
        flow.scrollTo(R.id.code)
        flow.type(R.id.mobile, MOBILE)
        flow.click(R.id.obtain_code)
        assertEquals("您输入的卡号有误，请重试", ShadowToast.getTextOfLatestToast())

        // The camera stub gives this card number for the front photo, so the bank name checked
        // after both pictures follows from it.
        AccountCalls.showToCamera(AccountCalls.CARD_FRONT, """{"banKNum":"6225880000004444"}""")
        flow.scrollTo(R.id.layout_card_front)
        flow.pickPhoto(R.id.layout_card_front, "银行卡 正面")
        flow.pickPhoto(R.id.layout_card_back, "银行卡 反面")
        assertTrue(flow.texts().contains("招商银行"))
        flow.scrollTo(R.id.card_city)
        flow.click(R.id.card_city)
        // Accepts the city picker's selection with the platform's OK label.
        flow.click(flow.current.getString(android.R.string.ok))
        flow.click(R.id.search_branch, 1500)
        flow.click("招商银行北京分行营业部")
        flow.scrollTo(R.id.code)
        flow.click(R.id.obtain_code, 1000)
        flow.type(R.id.code, FundServer.lastSms(MOBILE)!!)
        flow.click(R.id.agree_protocol)
        flow.click(R.id.next, 1500)

        assertEquals("新增银行卡成功", ShadowToast.getTextOfLatestToast())
        check(flow.until("BankBindedActivity"))
        flow.run()
        assertTrue(flow.card("4444")!!.startsWith("招商银行"))
    }

    @Test
    fun aCardAddedFromTheBuyScreenIsPaidWithAndListedUnderBankCards() {
        val flow = StartFlow()
        flow.openHoldings(0)
        flow.openHolding("易安稳健债券A")
        flow.click(R.id.text2)
        check(flow.until("BuyActivity"))
        flow.run(2000)
        flow.click(R.id.bank_name)
        flow.click("使用新卡支付")
        check(flow.until("AddCardActivity"))

        AccountCalls.showToCamera(AccountCalls.CARD_FRONT, """{"banKNum":"6225880000004444"}""")
        flow.scrollTo(R.id.layout_card_front)
        flow.pickPhoto(R.id.layout_card_front, "银行卡 正面")
        flow.pickPhoto(R.id.layout_card_back, "银行卡 反面")
        flow.scrollTo(R.id.card_city)
        flow.click(R.id.card_city)
        flow.click(flow.current.getString(android.R.string.ok))
        flow.click(R.id.search_branch, 1500)
        flow.click("招商银行北京分行营业部")
        flow.scrollTo(R.id.code)
        flow.type(R.id.mobile, OPENED)
        flow.click(R.id.obtain_code, 1000)
        flow.type(R.id.code, FundServer.lastSms(OPENED)!!)
        flow.click(R.id.agree_protocol)
        flow.click(R.id.next, 1500)

        assertEquals("新增银行卡成功", ShadowToast.getTextOfLatestToast())
        check(flow.until("BuyActivity"))
        flow.run(2000)
        // The newly added card becomes the buy screen's payment card. The texts list is the
        // assertion's message if the check fails.
        assertTrue(flow.texts().toString(), flow.texts().contains("招商银行(尾号4444)"))

        // Back through the holding and the holdings to the Me tab, and its 银行卡.
        repeat(3) { flow.current.onBackPressed(); flow.run(800) }
        check(flow.until("MainActivity"))
        flow.drawFor(1000)
        flow.scrollTo("银行卡")
        flow.click("银行卡", 1500)
        check(flow.until("BankBindedActivity"))
        flow.run()
        assertTrue(flow.card("4444")!!.startsWith("招商银行"))
    }

    @Test
    fun aCardRemovedFromItsDetailIsGoneFromTheList() {
        val flow = myCards()
        flow.click(flow.card("3333")!!)
        check(flow.until("BankDetailActivity"))
        flow.click("解除绑定")
        flow.click("解绑", 1500)

        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast())
        check(flow.until("BankBindedActivity"))
        flow.run()
        // Once the row is gone, card returns null, while the other seeded card stays listed.
        assertEquals(null, flow.card("3333"))
        assertTrue(flow.card("2222") != null)
    }

    @Test
    fun aCardSignedAgainFromThePageIsNotAskedForAgain() {
        val flow = fundPage()
        val page = flow.page()
        page.gotoResignCardPage("MA300001")
        check(flow.until("ResignCardActivity"))
        flow.run()
        // The re-sign screen shows the card masked down to its last four digits, next to the
        // user's mobile.
        assertTrue(flow.texts().containsAll(listOf("王五", "6222 **** **** 2222", MOBILE)))

        flow.click(R.id.obtain_code, 1000)
        val code = FundServer.lastSms(MOBILE)!!
        // Types a code that cannot match the one sent: 111111 when the sent code is 000000, and
        // 000000 otherwise.
        flow.type(R.id.code, if (code == "000000") "111111" else "000000")
        flow.click(R.id.agree_protocol)
        flow.click(R.id.confirm, 1000)
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast())
        flow.type(R.id.code, code)
        flow.click(R.id.confirm, 1000)
        assertEquals("重新签约成功", ShadowToast.getTextOfLatestToast())
        check(flow.until("WebActivity"))

        // Calling the bridge again for the same card now brings the no-need toast, and the card is
        // not shown.
        page.gotoResignCardPage("MA300001")
        check(flow.until("ResignCardActivity"))
        flow.run()
        assertEquals("该银行卡无需重新签约", ShadowToast.getTextOfLatestToast())
        assertFalse(flow.texts().contains("6222 **** **** 2222"))
    }

    /** The bridge (fdNative) of the web page on the screen, as the page's script calls it. */
    private fun StartFlow.page(): JavaScriptObject {
        // Depth-first search: a WebView is returned as it is, a group's children are searched in
        // order and the first hit wins, and any other view yields null.
        fun find(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val web = find(current.window.decorView) ?: error("no web page on ${current.javaClass.simpleName}")
        // Robolectric's WebView shadow keeps the objects registered with addJavascriptInterface.
        // The cast fails the test if the name is bound to any other type.
        return shadowOf(web).getJavascriptInterface("fdNative") as JavaScriptObject
    }

    /**
     * MOBILE is the seeded user with two cards. OPENED is the number typed for the SMS when a card
     * is added from the buy screen, and its code is read back under that number.
     */
    private companion object {
        const val MOBILE = "13600136011"
        const val OPENED = "13800138000"
    }
}
