/*
 * Buys a public fund from an opened user's holding. A helper reaches the buy screen, and the tests
 * cover an amount under the minimum, a paid online buy with its holding and record, a wrong trade
 * password, and a large buy that goes offline. payWith enters the trade password after confirm.
 * Each outcome is read from the result screen the app opens, and the texts list doubles as the
 * failure message.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BuyPublicFundTest {

    /** The opened user's public holding's 买入 opens the buy screen with the account's card. */
    private fun buyScreen(): StartFlow {
        val flow = StartFlow()
        flow.openHoldings(0)
        flow.openHolding("易安稳健债券A")
        flow.click(R.id.text2)
        // check stops the test with a message if the buy screen never opens, so every test starts
        // from the same screen.
        check(flow.until("BuyActivity")) { "no buy screen" }
        flow.run(2000)
        return flow
    }

    @Test
    fun anOpenedUserBuysAPublicFundAndTheHoldingShowsTheBuyWaiting() {
        val flow = buyScreen()
        assertTrue(flow.texts().toString(), flow.texts().contains("易安稳健债券A(519001)"))
        // The account's card is shown by bank and last four digits.
        assertTrue(flow.texts().toString(), flow.texts().contains("中国工商银行(尾号5678)"))
        flow.click(R.id.icon_protocol)

        // Under the server's least amount.
        flow.type(R.id.money, "5")
        flow.click(R.id.confirm)
        assertEquals("最小购买金额为10元", ShadowToast.getTextOfLatestToast())

        flow.type(R.id.money, "1000")
        flow.click(R.id.confirm)
        flow.payWith("135790")
        assertTrue(flow.until("OnlineBuyResultActivity"))
        assertTrue(flow.texts().toString(), flow.texts().contains("申购成功"))
        assertTrue(flow.texts().toString(), flow.texts().contains("1,000.00元"))

        // 查看持仓: the buy waits for confirmation on the public holdings, and its record is listed.
        flow.click(R.id.view_account)
        assertTrue(flow.until("PositionActivity"))
        flow.run(1500)
        assertTrue(flow.texts().toString(), flow.texts().any { it.startsWith("买入待确认") })
        flow.click(R.id.layout_trade_record)
        assertTrue(flow.until("TradeRecordActivity"))
        flow.run(2000)
        assertTrue(flow.texts().toString(), flow.texts().any { it.contains("1,000.00") })
    }

    @Test
    fun aWrongTradePasswordFailsTheBuyOnTheResultScreen() {
        val flow = buyScreen()
        flow.click(R.id.icon_protocol)
        flow.type(R.id.money, "1000")
        flow.click(R.id.confirm)
        // With a wrong password the buy still reaches the online result screen, which shows the
        // failure and its reason.
        flow.payWith("111111")

        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(flow.until("OnlineBuyResultActivity"))
        assertTrue(flow.texts().toString(), flow.texts().contains("支付失败"))
        assertTrue(flow.texts().toString(), flow.texts().contains("失败原因：交易密码错误"))
    }

    @Test
    fun aBuyOf30000OrMoreGoesOfflineAndShowsTheAccountToPayInto() {
        val flow = buyScreen()
        flow.click(R.id.icon_protocol)
        // 50000 is at or above the 30000 in the test's name, so the buy takes the offline path to
        // BuyResultActivity instead of OnlineBuyResultActivity.
        flow.type(R.id.money, "50000")
        flow.click(R.id.confirm)
        flow.payWith("135790")

        assertTrue(flow.until("BuyResultActivity"))
        flow.run(1500)
        assertTrue(flow.texts().toString(), flow.texts().contains("50,000.00"))
        // The offline result names the account holder to pay into.
        assertTrue(flow.texts().toString(), flow.texts().any { it.contains("易安基金销售有限公司") })
    }
}
