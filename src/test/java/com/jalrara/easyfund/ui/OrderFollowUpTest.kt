/*
 * Follows private fund orders through their after-purchase steps in Robolectric: contract signing,
 * payment proof upload and the cooling-off visit that follows, then a cooling-off questionnaire
 * and a custom contract. Each step starts from a button on the order page. signThere completes any
 * step that opens the e-signing screen and waits for the return to the order page, whose status
 * text is then checked. The upload writes a real file to the cache directory and hands it to the
 * picture selector's result listener, as a gallery pick would.
 */
package com.jalrara.easyfund.ui

import android.Manifest
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.start.StartFlow
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderFollowUpTest {
    private companion object {
        /** A 1×1 PNG. */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
    }

    /** Signs on the e-signing screen that the step opened, and comes back to the order page. */
    private fun StartFlow.signThere() {
        check(until("SignActivity")) { "no signing screen" }
        click("确认签署")
        check(until("OrderDetailActivity")) { "not back on the order page" }
        // The 1500 ms run lets the order page reload its status before the caller reads it.
        run(1500)
    }

    @Test
    fun anOrderIsSignedThenItsPaymentProofUploadedAndItsPageAndProgressShowTheCoolingOffThatFollows() {
        val flow = StartFlow()
        // openOrder is given the fund code and the order number to open.
        flow.openOrder("SXM002", "PE202406020002")
        assertTrue(flow.texts().contains("待签署合同"))

        flow.click(R.id.start_sign)
        flow.signThere()
        assertTrue(flow.texts().contains("待上传打款凭证"))

        flow.click(R.id.upload_material)
        check(flow.until("UploadMaterialActivity"))
        flow.run(1500)
        // Storage and camera are granted first, so tapping the icon opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        flow.click(R.id.icon)
        check(flow.until("PictureSelectorSupporterActivity")) { "no picture picker" }
        // The user picks a photo of the transfer slip in the gallery.
        val slip = File(RuntimeEnvironment.getApplication().cacheDir, "transfer-slip.png")
        slip.writeBytes(Base64.getDecoder().decode(PNG))
        // The selector's result listener is called directly with the file, then the picker screen
        // is finished to get back to the upload screen.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(slip.path, "image/png")))
        flow.current.finish()
        check(flow.until("UploadMaterialActivity"))
        flow.run(1500)
        flow.click(R.id.confirm, 1500)

        assertEquals("打款材料上传成功", ShadowToast.getTextOfLatestToast())
        check(flow.until("UploadMaterialSuccessActivity"))
        assertTrue(flow.texts().contains("请24小时后进入订单详情完成冷静期回访"))
        flow.click(R.id.text_back)
        check(flow.until("OrderDetailActivity"))
        flow.run(1500)
        assertTrue(flow.texts().containsAll(listOf("冷静期回访", "已上传")))
        // The countdown to the visit starts just under 24 hours, so right after the upload it
        // reads 23:5x.
        assertTrue(flow.texts().any { it.startsWith("距开始时间：23:5") })
        flow.click(R.id.view_progress)
        check(flow.until("FlowActivity"))
        flow.run(1500)
        // The progress screen lists all three steps.
        assertTrue(flow.texts().containsAll(listOf("签署合同", "上传打款凭证", "冷静期回访")))
    }

    @Test
    fun aCoolingOffQuestionnaireAndACustomContractAreConfirmedOnTheOrderPage() {
        val flow = StartFlow()
        flow.openOrder("SXM004", "PE202406030003")
        assertTrue(flow.texts().contains("问卷待确认"))

        flow.click(R.id.start_calm)
        flow.signThere()
        // Once the questionnaire is signed, the order waits for share confirmation.
        assertTrue(flow.texts().contains("待份额确认"))

        // The custom contract row is scrolled to before its status is read, both before and after
        // signing.
        flow.scrollTo(R.id.start_other_protocol)
        assertEquals("去签约", (flow.view(R.id.other_protocol_status) as TextView).text.toString())
        flow.click(R.id.start_other_protocol)
        flow.signThere()
        flow.scrollTo(R.id.start_other_protocol)
        assertEquals("已完成", (flow.view(R.id.other_protocol_status) as TextView).text.toString())
    }
}
