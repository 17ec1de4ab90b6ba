/*
 * Drives the app through Robolectric from a logged-in user's Me tab into the public (0) and
 * private (1) holdings screens, and checks what each screen shows or does. The cases are the
 * totals and income of a private holding, a partial redeem, a dividend method change, a waiting
 * redeem reached from the open day row, a confirming order cancelled, and a confirmation letter
 * opened. Each test starts a fresh StartFlow and moves with openHoldings and openHolding. After
 * each tap it waits with until for the expected activity and runs the app for some milliseconds
 * before reading texts.
 */
package com.jalrara.easyfund.ui

import android.net.Uri
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * NATIVE graphics gives the views real drawing, which the frames helper used by openHoldings
 * relies on to let the main pager settle on the Me tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HoldingsTest {

    @Test
    fun theMeTabAndThePrivateHoldingsShowTheFiguresOfTheHoldings() {
        val flow = StartFlow()
        flow.openHoldings(1)
        // 750000 shares at the latest net value 1.3580, bought for 937500.
        assertTrue(flow.texts().toString(), flow.texts().contains("¥ 1,018,500.00"))
        assertTrue(flow.texts().toString(), flow.texts().contains("恒远稳健一号私募证券投资基金"))
        // The holding's row also starts with that market value, ahead of the rest of its text.
        assertTrue(flow.texts().toString(), flow.texts().any { it.startsWith("1,018,500.00") })

        flow.click(R.id.layout_income_detail)
        assertTrue(flow.until("IncomeDetailActivity"))
        flow.run(1500)
        // Income so far: 81000 held plus 3100 taken by the earlier redeem.
        assertTrue(flow.texts().toString(), flow.texts().any { it.contains("84,100.00") })

        // The fund is still held: its row opens its own income detail.
        val list = flow.current
        assertTrue(flow.texts().toString(), "已清仓" !in flow.texts())
        // The row is tapped by its whole shown text: the fund name cut to its first ten characters
        // with an ellipsis, a line break, then the fund code.
        flow.click("恒远稳健一号私募证券...\nSXM001", 1500)
        // A new activity on top carrying SXM001 as fundCode shows that the tap opened that
        // holding's own page instead of leaving the list showing.
        assertTrue(flow.current !== list && flow.current.intent.getStringExtra("fundCode") == "SXM001")
    }

    @Test
    fun aRedeemOfPartOfAPublicHoldingLowersItsShareAndWaitsForConfirmation() {
        val flow = StartFlow()
        flow.openHoldings(0)
        flow.openHolding("易安稳健债券A")
        flow.click(R.id.text)
        assertTrue(flow.until("RedeemActivity"))
        flow.run(1500)

        // Confirm is refused twice in turn, first with no share typed and then with a share over
        // the holding's maximum; only the third try goes on to the keypad.
        flow.click(R.id.confirm)
        assertEquals("请输入赎回份额", ShadowToast.getTextOfLatestToast())
        flow.type(R.id.money, "99999999")
        flow.click(R.id.confirm)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("最多赎回份额不超过"))

        flow.type(R.id.money, "100")
        flow.click(R.id.confirm)
        // 135790 is the trade password of the seeded user, tapped digit by digit by payWith.
        flow.payWith("135790")
        assertTrue(flow.until("OnlineBuyResultActivity"))
        assertTrue(flow.texts().toString(), flow.texts().contains("赎回成功"))
        // The result echoes the redeemed share with two decimals, so 100 shows as 100.00份.
        assertTrue(flow.texts().toString(), flow.texts().contains("100.00份"))

        flow.click(R.id.view_account)
        assertTrue(flow.until("PositionActivity"))
        flow.run(1500)
        // Back on the list, one line now ends with the count of sales waiting for confirmation.
        assertTrue(flow.texts().toString(), flow.texts().any { it.endsWith("笔卖出待确认") })
    }

    @Test
    fun aPrivateHoldingsDividendMethodChangesAndReadsBack() {
        val flow = StartFlow()
        flow.openHoldings(1)
        flow.openHolding("恒远稳健一号私募证券投资基金")
        assertTrue(flow.texts().toString(), flow.texts().contains("红利再投"))
        // The holder has not yet been shown the method: the sheet offers to change it.
        flow.click("去更新")
        assertTrue(flow.until("UpdateDividendActivity"))
        flow.click(R.id.default_dividend)
        flow.click(R.id.confirm, 1500)

        assertTrue(flow.until("PositionDetailActivity"))
        flow.run(2000)
        // The detail reads back the new method, cash dividend, marked as still being changed.
        assertTrue(flow.texts().toString(), flow.texts().contains("(修改中)现金分红"))
    }

    @Test
    fun aPrivateHoldingsOneWaitingRedeemOpensFromItsOpenDayAtTheFirstTap() {
        val flow = StartFlow()
        flow.openHoldings(1)
        flow.openHolding("恒远稳健一号私募证券投资基金")
        flow.click(R.id.text)
        assertTrue(flow.until("RedeemActivity"))
        flow.run(1500)
        flow.type(R.id.money, "100")
        flow.click(R.id.confirm)
        // The share is confirmed once more on a dialog.
        flow.click(R.id.confirm)
        flow.payWith("135790")
        // A private redeem ends on its own result screen, not the shared result screen the public
        // redeem uses.
        assertTrue(flow.until("RedeemResultActivity"))

        // Back on the holding, the open day row leads to the one redeem waiting.
        flow.click(R.id.back)
        assertTrue(flow.until("PositionDetailActivity"))
        flow.run(2000)
        flow.click(R.id.layout_open_date)
        assertTrue(flow.until("OrderDetailActivity"))
    }

    @Test
    fun aConfirmingPublicOrderIsCancelledFromItsRecord() {
        val flow = StartFlow()
        flow.openHoldings(0)
        flow.click(R.id.layout_trade_record)
        assertTrue(flow.until("TradeRecordActivity"))
        flow.run(2000)
        flow.click("易安消费升级混合A")
        assertTrue(flow.until("RecordDetailPublicActivity"))
        flow.run(1500)
        assertTrue(flow.texts().toString(), flow.texts().contains("确认中(元)"))

        // Cancelling takes the 撤销 button and then the dialog's confirm; afterwards the record's
        // amount label changes from confirming to cancelled.
        flow.click("撤销")
        flow.click(R.id.confirm, 2000)
        assertTrue(flow.texts().toString(), flow.texts().contains("已撤单(元)"))
    }

    @Test
    fun theConfirmationLettersOfPrivateTradesOpenAsPdfPages() {
        val flow = StartFlow()
        flow.openHoldings(1)
        flow.click(R.id.icon_redeem_confirm)
        assertTrue(flow.until("RedeemConfirmFileActivity"))
        flow.run(1500)
        // The letter is found in its list by fund name, letter kind and trade date.
        flow.click("恒远稳健一号私募证券投资基金认申购确认函(2024-01-15)")

        assertTrue(flow.until("WebActivity"))
        val url = Uri.parse(flow.current.intent.getStringExtra("url"))
        // The letter opens in a web page whose url carries the PDF path in its file query
        // parameter; only the path's end is compared.
        assertTrue(url.getQueryParameter("file")!!.endsWith("files/confirm-PE20240115001.pdf"))
    }
}
