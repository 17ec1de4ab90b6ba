/*
 * Checks through Robolectric that a user's investor form is filled, refused when incomplete,
 * saved, and that the saved choices read back when the form opens again. The form is reached from
 * the Me tab through the user centre. Choice rows are set through wheel pickers with pick and text
 * rows with enter. Two sub-forms, tax residency and the account controller, open from the form and
 * return to it on confirm, so both are finished before the form's own confirm, whose success toast
 * and return to the user centre end the save.
 */
package com.jalrara.easyfund.ui

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import com.github.gzuliyujiang.wheelpicker.BasePicker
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
@Config(qualifiers = "w400dp-h2400dp")
class InvestorInfoTest {

    /**
     * The investor form, with its tax residency and account controller, is saved and reads back on the
     * next visit; saved with a required field empty, it says which.
     */
    @Test
    fun theInvestorInformationSavedReadsBack() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13600136000")
        meTab(flow)
        flow.click(R.id.text_user_center)
        assertTrue(flow.until("UserCenterActivity"))
        flow.click("投资者基本信息", 1500)
        assertTrue(flow.until("InvestorInfoActivity"))
        assertTrue(flow.texts().contains("中国大陆居民身份证"))
        // Each row's label shows once.
        assertEquals(1, flow.texts().count { it == "税收居民身份" })

        flow.click(R.id.confirm)
        // Confirming the empty form stops at the first required row, education, with its toast.
        assertEquals("请选择学历", ShadowToast.getTextOfLatestToast())

        // Index 2 turns each wheel to its third entry; these four rows read back as the first four
        // texts checked at the end.
        for (row in listOf(R.id.layout_education, R.id.layout_occupation, R.id.layout_job, R.id.layout_industry)) pick(flow, row, 2)
        // Index 1 on the tax row chooses non-resident, read back below as 非居民, which opens the tax
        // residency screen to fill before returning.
        pick(flow, R.id.layout_tax, 1)
        assertTrue(flow.until("TaxActivity"))
        enter(flow, R.id.layout_first_name, "LI")
        enter(flow, R.id.layout_last_name, "SI")
        // With null the date wheel is left where it opened and only confirmed.
        pick(flow, R.id.layout_certificate_date, null)
        enter(flow, R.id.layout_user_address, "上海市黄浦区南京东路1号")
        flow.type(R.id.address_birth, "中国上海市")
        flow.type(R.id.tax_no, "TIN12345678")
        flow.click(R.id.confirm, 1500)
        assertTrue(flow.until("InvestorInfoActivity"))

        // Choosing another person as controller makes the complete-info link lead to that person's
        // form.
        flow.click(R.id.text_controller_other)
        flow.click(R.id.text_controller_complete_info, 1500)
        assertTrue(flow.until("AccountOtherActivity"))
        enter(flow, R.id.layout_user_name, "王五")
        pick(flow, R.id.layout_certificate_type, 2)
        enter(flow, R.id.layout_certificate_no, "310101197001011111")
        pick(flow, R.id.layout_user_occupation, 2)
        enter(flow, R.id.layout_user_mobile, "13500135000")
        enter(flow, R.id.layout_user_email, "wangwu@example.com")
        enter(flow, R.id.layout_user_address, "上海市徐汇区")
        flow.click(R.id.confirm, 1500)
        assertTrue(flow.until("InvestorInfoActivity"))

        enter(flow, R.id.layout_email, "lisi@example.com")
        enter(flow, R.id.layout_post_code, "200001")
        enter(flow, R.id.layout_address, "上海市黄浦区南京东路1号")
        flow.click(R.id.protocol)
        flow.click(R.id.confirm, 1500)
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(flow.until("UserCenterActivity"))

        flow.click("投资者基本信息", 1500)
        assertTrue(flow.until("InvestorInfoActivity"))
        val texts = flow.texts()
        // The last text checks that the controller row now offers its view or change link.
        for (saved in listOf("大学专科", "法律、会计、审计、税务专业人员", "高级管理人员", "互联网", "非居民", "lisi@example.com", "200001", "查看/修改相关信息")) {
            assertTrue(saved, texts.contains(saved))
        }
    }

    /** Taps the row, turns the picker it opens to the index (if given) and confirms. */
    private fun pick(flow: StartFlow, row: Int, index: Int?) {
        flow.click(row)
        // The row must open a wheel picker dialog; anything else fails this cast.
        val picker = flow.dialog() as BasePicker
        // The wheel is the first NumberPicker in the dialog's view tree; setting value moves its
        // selection directly, without scroll events.
        if (index != null) findWheel(picker.window!!.decorView)!!.value = index
        picker.okView.performClick()
        // The 500 ms run lets the dialog close and the row show the choice before the next tap.
        flow.run(500)
    }

    /**
     * Depth-first search that returns the first NumberPicker found, or null when the tree has
     * none.
     */
    private fun findWheel(view: android.view.View): NumberPicker? {
        if (view is NumberPicker) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findWheel(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Types into the field of the menu row. */
    private fun enter(flow: StartFlow, row: Int, text: String) {
        // setText on the row's inner EditText skips focus and key events, while the field's text
        // watchers still see the change.
        flow.view(row)!!.findViewById<EditText>(R.id.editText)!!.setText(text)
        flow.run(100)
    }

    /** Taps the main screen's 我的 tab: the tab is selected and the pager scrolled to its page. */
    private fun meTab(flow: StartFlow) {
        // The main pager slides to a tab only as it is drawn, so after selecting the fifth tab the
        // pager is set to page 4 without animation and scrolled by hand to 4 × its width, e.g.
        // 1600 px for a 400 px wide pager.
        flow.current.findViewById<TabLayout>(R.id.tab)!!.getTabAt(4)!!.select()
        val pager = flow.current.findViewById<ViewPager>(R.id.viewPager)!!
        pager.setCurrentItem(4, false)
        pager.scrollTo(4 * pager.width, 0)
        flow.run(1500)
    }
}
