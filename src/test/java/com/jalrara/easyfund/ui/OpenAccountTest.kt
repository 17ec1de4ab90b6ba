/*
 * Walks a new user through the three-step account opening with Robolectric: identity card photos,
 * bank card binding with an SMS code, and the trade password. Each step is checked for refusing
 * bad input before it goes on. Before each pickPhoto, AccountCalls.showToCamera sets the JSON that
 * photo is read as. FundServer.lastSms gives the server's last code for a mobile, which the test
 * uses both to type the right code and to choose a wrong one. A second test shows an identity
 * already opened under another mobile sending the user to change the mobile.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import com.jalrara.easyfund.start.pickPhoto
import com.jalrara.easyfund.start.scrollTo
import com.jalrara.easyfund.stub.server.AccountCalls
import com.jalrara.easyfund.stub.server.FundServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OpenAccountTest {

    @Test
    fun aNewUserOpensAnAccountInThreeStepsAndThenReachesTheFavouritesTab() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13900139011")
        // A user without an opened account who taps 自选 is sent to account opening.
        flow.click("自选")
        check(flow.until("VerifyActivity")) { "no account opening" }

        // Step 0: the ID card's two sides, read as what the camera was shown.
        AccountCalls.showToCamera(AccountCalls.ID_FRONT, """{"name":"李四","identityNo":"110105199003071239","address":"北京市朝阳区建国路1号"}""")
        flow.pickPhoto(R.id.layout_front, "身份证 人像面")
        AccountCalls.showToCamera(AccountCalls.ID_BACK, """{"identityStartDate":"2020-03-07","identityExpireDate":"2040-03-07"}""")
        flow.pickPhoto(R.id.layout_back, "身份证 国徽面")
        assertTrue(flow.texts().containsAll(listOf("李四", "110105199003071239", "2040-03-07", "已上传成功")))
        flow.click(R.id.agree_protocol)
        flow.click(R.id.next, 2000)
        assertTrue(flow.texts().contains("绑定银行卡"))

        // Step 1: the card photo gives the number and its bank; city, branch, mobile and SMS code.
        AccountCalls.showToCamera(AccountCalls.CARD_FRONT, """{"banKNum":"6222020200198765432"}""")
        flow.pickPhoto(R.id.layout_card_front, "银行卡 正面")
        // The card back gets no recognition result; the bank shown comes from the front's card
        // number.
        flow.pickPhoto(R.id.layout_card_back, "银行卡 反面")
        assertTrue(flow.texts().contains("中国工商银行"))
        flow.click(R.id.card_city)
        // Tapping the picker's OK keeps the city it opened on.
        flow.click(flow.current.getString(android.R.string.ok))
        flow.click(R.id.search_branch, 1500)
        flow.click("中国工商银行北京分行营业部")
        flow.scrollTo(R.id.code)
        flow.type(R.id.mobile, "13900139011")
        flow.click(R.id.obtain_code, 1000)
        // The code typed is always wrong: 000000 unless that is the real code, in which case
        // 999999.
        flow.type(R.id.code, "000000".takeIf { it != FundServer.lastSms("13900139011") } ?: "999999")
        flow.click(R.id.agree_protocol)
        flow.click(R.id.next, 1500)
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast())
        // Typing the real code into the same field lets the same next tap go through.
        flow.type(R.id.code, FundServer.lastSms("13900139011")!!)
        flow.click(R.id.next, 2000)
        assertTrue(flow.texts().contains("设置交易密码"))

        // Step 2: the trade password, typed twice.
        flow.type(R.id.password, "246810")
        // The mismatch is typed first, so its toast is checked before the matching retry.
        flow.type(R.id.confirm_password, "246811")
        flow.click(R.id.agree_protocol)
        flow.click(R.id.next)
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        flow.type(R.id.confirm_password, "246810")
        flow.click(R.id.next, 2000)
        assertTrue(flow.texts().contains("开户成功"))
        assertEquals(0, App.instance.user!!.dealPasswordStatus)
        // The user's name now comes from the card read in step 0.
        assertEquals("李四", App.instance.user!!.userName)

        flow.click("返回首页")
        check(flow.until("MainActivity"))
        // With the account open, 自选 keeps the user on the main screen.
        flow.click("自选", 1500)
        assertEquals("MainActivity", flow.current.javaClass.simpleName)
    }

    @Test
    fun anIdentityOpenedUnderAnotherMobileLeadsToChangingTheMobile() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13900139012")
        flow.click("自选")
        check(flow.until("VerifyActivity")) { "no account opening" }
        AccountCalls.showToCamera(AccountCalls.ID_FRONT, """{"name":"王五","identityNo":"320102198506123454","address":"江苏省南京市玄武区北京东路2号"}""")
        flow.pickPhoto(R.id.layout_front, "身份证 人像面")
        AccountCalls.showToCamera(AccountCalls.ID_BACK, """{"identityStartDate":"2021-06-12","identityExpireDate":"2041-06-12"}""")
        flow.pickPhoto(R.id.layout_back, "身份证 国徽面")
        flow.click(R.id.agree_protocol)
        flow.click(R.id.next, 1500)

        check(flow.until("ReplaceMobileActivity"))
        // The mobile passed on is the one the identity was opened under, masked to its first three
        // and last four digits.
        assertEquals("136****6011", flow.current.intent.getStringExtra("mobile"))
    }
}
