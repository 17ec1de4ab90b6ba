/*
 * Drives the app through StartFlow against the stub FundServer to check two account-security
 * paths: changing the trade password and resetting it by SMS, and replacing the bound mobile in
 * two SMS-verified steps. Each test starts a fresh flow and logs in. It moves between screens by
 * tab, text or view id. It checks the latest toast, the screen's texts and the current activity's
 * simple name. SMS codes are read back with FundServer.lastSms for the number that asked for them,
 * so each obtain_code click has to come before that read.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import com.jalrara.easyfund.start.tab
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
class AccountSecurityTest {

    /**
     * Types the new password into both the new and confirm fields, so the two always match; every
     * call here submits a matching pair.
     */
    private fun changePassword(flow: StartFlow, old: String, new: String) {
        flow.type(R.id.current_pwd, old)
        flow.type(R.id.new_pwd, new)
        flow.type(R.id.confirm_pwd, new)
        flow.click(R.id.commit, 1500)
    }

    @Test
    fun theTradePasswordChangesAndIsResetBySmsAndAWrongOldOneIsRefused() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138000")
        flow.tab("我的")
        flow.click(R.id.icon_setting)
        flow.click("安全中心")
        assertTrue(flow.until("UpdatePasswordActivity"))

        // The seeded trade password 135790 becomes 246810. The SMS reset below sets it back to
        // 135790, which is why 246810 is refused at the end.
        changePassword(flow, "135790", "246810")
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast())
        assertTrue(flow.until("SettingActivity"))

        // Forgotten: reset by SMS back to 135790.
        flow.click("安全中心")
        flow.click(R.id.forget_password)
        assertTrue(flow.until("ForgetPwdActivity"))
        flow.type(R.id.pwd, "135790")
        flow.type(R.id.confirm_pwd, "135790")
        flow.click(R.id.obtain_code, 1000)
        assertTrue(flow.texts().contains("验证码已经发送到138****8000，请注意查收"))
        // A code only exists after obtain_code has been clicked; the !! fails the test if the
        // server sent none.
        flow.type(R.id.code, FundServer.lastSms("13800138000")!!)
        flow.click(R.id.confirm, 1500)
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertTrue(flow.until("UpdatePasswordActivity"))

        // The one changed to before the reset no longer holds; the server's message shows.
        changePassword(flow, "246810", "112233")
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast())
        // A refused change leaves the password screen open instead of going back to settings.
        assertEquals("UpdatePasswordActivity", flow.current.javaClass.simpleName)
    }

    @Test
    fun theMobileChangesInTwoSmsStepsAndTheNewOneLogsIn() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138000")
        flow.tab("我的")
        flow.click(R.id.icon_me_more)
        assertTrue(flow.until("UserCenterActivity"))
        assertTrue(flow.texts().containsAll(listOf("张三", "138****8000")))
        flow.click("实名信息")
        assertTrue(flow.until("UserInfoActivity"))
        assertTrue(flow.texts().contains("张三"))
        flow.click(R.id.back)
        flow.click("手机号")
        assertTrue(flow.until("BoundMobileActivity"))
        flow.click(R.id.update)
        assertTrue(flow.until("ReplaceMobileActivity"))

        flow.type(R.id.mobile, "13800138000")
        flow.click(R.id.obtain_code, 1000)
        flow.type(R.id.code, FundServer.lastSms("13800138000")!!)
        flow.click(R.id.next, 1000)
        assertTrue(flow.texts().contains("请输入新的手机号并验证"))

        // A ten-digit number, one short of the eleven-digit numbers used elsewhere, is refused
        // with a toast.
        flow.type(R.id.mobile, "1360013600")
        flow.click(R.id.obtain_code)
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast())

        flow.type(R.id.mobile, "13600136000")
        flow.click(R.id.obtain_code, 1000)
        flow.type(R.id.code, FundServer.lastSms("13600136000")!!)
        flow.click(R.id.next, 1000)
        // Verifying the new number ends the session and opens the login screen. Logging in with
        // the new number then gives back the same user name, checked at the end.
        assertTrue(flow.until("LoginActivity"))

        flow.type(R.id.phone, "13600136000")
        flow.click(R.id.obtain_code, 1000)
        flow.type(R.id.code, FundServer.lastSms("13600136000")!!)
        flow.click(R.id.status_selected)
        flow.click(R.id.login, 1500)
        assertEquals("13600136000", App.instance.user!!.mobileNo)
        assertEquals("张三", App.instance.user!!.userName)
    }
}
