package com.jalrara.easyfund.ui

import android.content.Intent
import com.iflytek.cloud.SpeechRecognizer
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The recording step of a PE order: TTD's Q&A recording (signChannel 2) against the stand-in open platform
 * and video service, with the answers the tester gives the speech stand-in in place of the microphone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecordingTest {

    @Test
    fun theStartSetsUpTheRecordingSdkWithoutAFailure() {
        val flow = StartFlow()
        flow.toMain()
        flow.run(2000)
        val toast = ShadowToast.getTextOfLatestToast()
        assertFalse(toast, toast != null && toast.startsWith("妥妥递SDK初始化失败"))
    }

    @Test
    fun aQaRecordingFromTheOrderPageLeavesTheOrderAwaitingReview() {
        val flow = openOrder("PE202406010001")
        assertTrue(flow.texts().contains("去录制"))

        flow.click(R.id.start_record, 1500)
        assertTrue(flow.until("QaRecordActivity"))
        flow.click("开始录制", 1500)
        // Each question is spoken, then the tester answers it.
        assertTrue(speak(flow, "1/2")!!.any { it.startsWith("您是否已阅读并理解恒远稳健一号私募证券投资基金") })
        SpeechRecognizer.say("是")
        assertTrue(speak(flow, "2/2")!!.any { it.startsWith("您确认本次认购1000000元") })
        SpeechRecognizer.say("确认")

        assertTrue(flow.until("OrderDetailActivity", 20))
        flow.run(2000)
        assertTrue(flow.texts().contains("待审核"))
    }

    @Test
    fun aWrongAnswerIsToldAndTheQuestionAskedAgain() {
        val flow = openOrder("PE202406010001")
        flow.click(R.id.start_record, 1500)
        assertTrue(flow.until("QaRecordActivity"))
        flow.click("开始录制", 1500)
        assertNotNull(speak(flow, "1/2"))
        SpeechRecognizer.say("不是")
        flow.run(300)
        assertTrue(flow.texts().containsAll(listOf("不是", "回答错误")))
        // The repeat prompt plays; the right answer then moves on to the next question.
        assertNotNull(speak(flow, "1/2"))
        SpeechRecognizer.say("是的")
        assertNotNull(speak(flow, "2/2"))
        assertEquals("QaRecordActivity", flow.current.javaClass.simpleName)
    }

    /** Logs in as the seeded opened user and opens the order's page, as its record row does. */
    private fun openOrder(orderNo: String): StartFlow {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13800138000")
        flow.current.startActivity(Intent(flow.current, OrderDetailActivity::class.java).putExtra("orderNo", orderNo))
        assertTrue(flow.until("OrderDetailActivity"))
        flow.run(2000)
        return flow
    }

    /**
     * Runs until the recording screen has spoken the question numbered [number] ("n/m") and asks for its
     * answer; gives the texts it showed while speaking (null if it never asked).
     */
    private fun speak(flow: StartFlow, number: String): List<String>? {
        var spoken: List<String>? = null
        repeat(120) {
            val texts = flow.texts()
            if (texts.contains(number)) spoken = texts
            if (spoken != null && texts.any { it.startsWith("识别中") }) return spoken
            flow.run(250)
        }
        return null
    }
}
