/*
 * Checks a private-fund appointment. The helper opens the appointment screen through the page
 * bridge's buyV2. The test then tries an amount under the minimum, a wrong trade password and the
 * right one. After that it follows the new order's page and withdraws the order. Refusals arrive
 * as toasts, and each screen is identified by its activity's simple name.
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
class AppointmentBuyTest {

    /**
     * Logs in as the opened user and calls the bridge as the product page would. If the
     * appointment screen never opens, check stops the test with its message.
     */
    private fun appointmentOf(fundCode: String, fundName: String): StartFlow {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138000")
        // The product page's 预约 button.
        flow.page().buyV2("1", fundCode, fundName, "0")
        flow.run(500)
        check(flow.until("AppointmentBuyActivity")) { "no appointment screen" }
        flow.run(1500)
        return flow
    }

    @Test
    fun anOpenedUserAppointsAPrivateFundItsOrderPageOpensAndItIsWithdrawnWhileTooLittleOrAWrongPasswordAreRefused() {
        val flow = appointmentOf("SXM004", "睿信债券增强私募证券投资基金")
        assertTrue(flow.texts().contains("睿信债券增强私募证券投资基金(SXM004)"))
        assertTrue(flow.texts().contains("中国工商银行(5678)"))

        flow.click(R.id.layout_protocol)
        // 500000 is under the fund's minimum of 1000000, so confirm is refused with a toast before
        // any password is asked for.
        flow.type(R.id.money, "500000")
        flow.click(R.id.confirm)
        assertEquals("最小购买金额为1000000元", ShadowToast.getTextOfLatestToast())
        flow.type(R.id.money, "1000000")
        flow.click(R.id.confirm)
        flow.enterTradePassword("111111")
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast())
        // A wrong password keeps the appointment screen open, so confirm can be pressed again with
        // the right password.
        assertEquals("AppointmentBuyActivity", flow.current.javaClass.simpleName)

        flow.click(R.id.confirm)
        flow.enterTradePassword("135790")

        assertEquals("预约成功", ShadowToast.getTextOfLatestToast())
        // A new order's page first tells where to transfer the money: a screen on a trade day, else a notice.
        flow.run(1500)
        // Either branch clears what the app puts in front of the order page: the payment-account
        // screen is backed out of, or the notice dialog is dismissed.
        if (flow.current.javaClass.simpleName == "PayAccountActivity") {
            assertTrue(flow.texts().contains("户名：睿信债券增强私募证券投资基金募集专户"))
            flow.click(R.id.back)
        } else {
            flow.dialog()!!.dismiss()
        }
        assertTrue(flow.until("OrderDetailActivity"))
        flow.run(1500)
        assertTrue(flow.texts().contains("待双录"))
        // The order shows its amount grouped by thousands with two decimals.
        assertTrue(flow.texts().contains("认购金额\n¥1,000,000.00元"))

        // The new order may still be withdrawn.
        flow.scrollTo(R.id.cancel_order)
        flow.click(R.id.cancel_order)
        flow.click("确认撤销", 1500)
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast())
        flow.scrollTo(R.id.current_status)
        assertTrue(flow.texts().containsAll(listOf("已撤销", "预约订单已撤销，可重新预约")))
    }
}
