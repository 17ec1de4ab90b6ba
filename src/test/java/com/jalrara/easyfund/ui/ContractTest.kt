/*
 * Opens a signed private-fund order, views its contract documents and sends the contract by email.
 * An empty address and one without a domain are each refused by toast before a well-formed address
 * is sent. After a successful send the app returns to the contract page.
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
class ContractTest {

    @Test
    fun aSignedContractIsShownAndSentByEmailToAWellFormedAddressOnly() {
        val flow = StartFlow()
        flow.openOrder("SXM001", "PE202406040004")
        flow.click(R.id.start_sign)
        check(flow.until("RecordResultActivity"))
        flow.run(1500)
        assertTrue(flow.texts().containsAll(listOf("基金合同", "风险揭示书")))

        flow.click(R.id.view)
        check(flow.until("WebActivity"))
        flow.click(R.id.send_contract)
        check(flow.until("SendContractActivity"))
        // Sending with the email field still empty gives the first refusal.
        flow.click(R.id.send_contract)
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast())
        // An address that ends at the @ has no domain and is refused as not valid.
        flow.type(R.id.email, "zhangsan@")
        flow.click(R.id.send_contract)
        assertEquals("邮箱不合法", ShadowToast.getTextOfLatestToast())

        flow.type(R.id.email, "zhangsan@example.com")
        flow.click(R.id.send_contract, 1500)

        assertEquals("发送成功", ShadowToast.getTextOfLatestToast())
        assertTrue(flow.until("WebActivity"))
    }
}
