package com.jalrara.easyfund.ui

import android.Manifest
import android.content.Intent
import android.util.Base64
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
    fun aQaRecordingFromTheOrderPageAsksAgainAfterAWrongAnswerAndLeavesTheOrderAwaitingReview() {
        val flow = openOrder("PE202406010001")
        assertTrue(flow.texts().contains("去录制"))

        flow.click(R.id.start_record, 1500)
        assertTrue(flow.until("QaRecordActivity"))
        flow.click("开始录制", 1500)
        // Each question is spoken, then the tester answers it. A wrong answer is told, and the question asked again.
        assertTrue(speak(flow, "1/2")!!.any { it.startsWith("您是否已阅读并理解恒远稳健一号私募证券投资基金") })
        SpeechRecognizer.say("不是")
        flow.run(300)
        assertTrue(flow.texts().containsAll(listOf("不是", "回答错误")))
        assertNotNull(speak(flow, "1/2"))
        SpeechRecognizer.say("是")
        assertTrue(speak(flow, "2/2")!!.any { it.startsWith("您确认本次认购1000000元") })
        SpeechRecognizer.say("确认")

        assertTrue(flow.until("OrderDetailActivity", 20))
        flow.run(2000)
        assertTrue(flow.texts().contains("待审核"))
    }

    @Test
    fun aDoubleRecordingOfTheWebFlowRunsFromTheOrderPage() {
        // The device plays each audio the recording gets (intro, questions) as one second of sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 50) }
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
        assertTrue(flow.texts().containsAll(listOf("产品名称：知行量化对冲私募证券投资基金", "投资者姓名：张三", "本次双录共2个问题，预计用时2分钟；")))
        // The device's media volume is low: the user lets the recording raise it.
        flow.click("自动调大音量", 1000)
        // After the intro and the countdown the recording starts and asks the two questions (n / 2); the user's
        // answers are heard in turn.
        ZenmetoServer.say("是")
        ZenmetoServer.say("是")
        assertTrue(until(flow) { it.containsAll(listOf("请听题", "1", "/", "2")) })
        assertTrue(until(flow) { it.containsAll(listOf("请听题", "2", "/")) && !it.contains("1") })
        // The video is uploaded and saved with the service; the recording screen closes.
        assertTrue(until(flow) { it.contains("双录视频上传完成") })
        assertTrue(flow.until("MeiXWebViewActivity", 15))
        assertEquals("双录成功", ShadowToast.getTextOfLatestToast())
        // The page goes back to the app, as its last step does.
        val back = Base64.encodeToString("{\"result\":\"success\"}".toByteArray(), Base64.NO_WRAP)
        bridge.javaClass.getDeclaredMethod("mx_goOriginalActivity", String::class.java).apply { isAccessible = true }.invoke(bridge, back)
        assertTrue(flow.until("OrderDetailActivity"))
        flow.run(2000)
        assertTrue(flow.texts().contains("待审核"))
    }

    /**
     * Runs until the texts on the screen pass the test, for up to 60 s. The screen is read every 20 ms: a
     * phase such as "请听题" of a one-second question can pass within a few hundred ms of real time.
     */
    private fun until(flow: StartFlow, test: (List<String>) -> Boolean): Boolean {
        repeat(3000) {
            if (test(flow.texts())) return true
            flow.run(20)
        }
        return false
    }

    /** Logs in as the seeded opened user and opens the order's page, as its record row does. */
    private fun openOrder(orderNo: String): StartFlow {
        val flow = StartFlow()
        // The user has let the app use the camera, the microphone and the storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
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
