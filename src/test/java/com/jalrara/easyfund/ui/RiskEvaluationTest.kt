package com.jalrara.easyfund.ui

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
class RiskEvaluationTest {

    /** The questionnaire's answers give a level on the server; the result page and the 财富 tab follow it. */
    @Test
    fun theQuestionnaireSetsTheLevelThatTheFundsTabGoesBy() {
        val flow = StartFlow()
        flow.toMain()
        flow.login(MOBILE)
        meTab(flow)
        flow.click(R.id.text_user_center)
        assertTrue(flow.until("UserCenterActivity"))
        flow.click(R.id.risk_evaluation)
        assertTrue(flow.until("RiskEvaluationResultActivity"))
        assertTrue(flow.texts().contains("平衡型 C3"))

        flow.click(R.id.risk_evaluation, 1500)
        assertTrue(flow.until("RiskEvaluationActivity"))
        assertTrue(flow.texts().contains("您的年龄是？"))
        // Moving on without an answer is stopped.
        flow.click(R.id.next)
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast())
        for (answer in listOf("60岁以上", "10万元以下", "没有经验", "1年以下", "不能承受任何损失")) flow.click(answer)
        flow.click("提交", 1500)

        assertTrue(flow.until("RiskEvaluationResultActivity"))
        assertTrue(flow.texts().contains("保守型 C1"))
        assertTrue(flow.texts().contains("您的风险承受能力为C1保守型，仅可购买R1风险等级的产品"))
        assertEquals(1, App.instance.user!!.riskLevelCode)

        flow.click(R.id.confirm, 1500)
        assertTrue(flow.until("UserCenterActivity"))
        assertTrue(flow.texts().contains("C1"))
        flow.click(R.id.back, 2000)
        assertTrue(flow.until("MainActivity"))
        assertTrue(flow.texts().contains("您当前的风险承受能力为C1保守型，如果为您展示风险等级更高的产品，请重新进行风险测评，感谢您的配合。"))
    }

    private companion object {
        /** The seed's account-opened user of this test (level C3), whose level it changes. */
        const val MOBILE = "13600136001"
    }

    /** Taps the main screen's 我的 tab: the tab is selected and the pager scrolled to its page. */
    private fun meTab(flow: StartFlow) {
        flow.current.findViewById<TabLayout>(R.id.tab)!!.getTabAt(4)!!.select()
        val pager = flow.current.findViewById<ViewPager>(R.id.viewPager)!!
        pager.setCurrentItem(4, false)
        pager.scrollTo(4 * pager.width, 0)
        flow.run(1500)
    }
}
