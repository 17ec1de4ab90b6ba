package com.jalrara.easyfund.ui

import android.Manifest
import android.content.Intent
import org.robolectric.RuntimeEnvironment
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.Shadows.shadowOf
import android.webkit.WebView
import com.jalrara.easyfund.stub.zenmeto.ZenmetoServer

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

    @Test
    fun aDoubleRecordingOfTheWebFlowRunsFromTheOrderPage() {
        // The device plays each audio the recording gets (intro, questions) as one second of sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val flow = openOrder("PE202406060006")
        flow.click(R.id.start_record, 1500)
        assertTrue(flow.until("MeiXWebViewActivity"))
        flow.run(1500)
        // The page that the service named is loaded, with its smAndroid bridge.
        val web = flow.current.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(System.getProperty("zenmeto.url") + "ysm3/"))
        val bridge = shadowOf(web).getJavascriptInterface("smAndroid")
        // The page opens the recording, as its "开始双录" does.
        bridge.javaClass.getDeclaredMethod("mx_goToVideoMain", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"flowId":"F1","productId":"SXM002","customerId":"200001","recordingType":2,"checkAnswerType":1}""")
        assertTrue(flow.until("DoubleVideoMainActivity"))
        ZenmetoServer.showFace()
        flow.run(3000)
        println("ZTEXTS " + flow.texts())
        repeat(20) {
            ZenmetoServer.say("是")
            flow.run(2000)
            println("ZTEXTS " + flow.current.javaClass.simpleName + " " + flow.texts())
        }
    }

    /** Logs in as the seeded opened user and opens the order's page, as its record row does. */
    private fun openOrder(orderNo: String): StartFlow {
        val flow = StartFlow()
        // The user has let the app use the camera and the microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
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
