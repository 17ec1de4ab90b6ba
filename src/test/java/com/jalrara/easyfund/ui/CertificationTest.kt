package com.jalrara.easyfund.ui

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalrara.easyfund.R
import com.jalrara.easyfund.comm.JavaScriptObject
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
class CertificationTest {

    /**
     * The qualified-investor page's certification button opens the certification screen; a 私募
     * certification with its asset proof submitted shows as under review, with the file.
     */
    @Test
    fun aSubmittedCertificationShowsItsResult() {
        val flow = StartFlow()
        flow.toMain()
        flow.login("13600136000")
        meTab(flow)
        flow.click("合格投资者", 1500)
        assertTrue(flow.until("WebActivity"))
        val page = shadowOf(webView(flow.current.window.decorView)!!)
        assertTrue(page.lastLoadedUrl.endsWith("/investorsQualified/investorsQualifiedMainPage"))
        // The page's button calls the bridge, as the page does.
        val bridge = page.getJavascriptInterface("fdNative") as JavaScriptObject
        bridge.gotoCertiReficationPage()
        flow.run(1500)
        assertTrue(flow.until("AuthResultActivity"))
        assertTrue(flow.texts().contains("去认证"))

        flow.click(R.id.layout_private_investor, 1500)
        assertTrue(flow.until("InvestorActivity"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        )
        (flow.view(R.id.container_asset) as ViewGroup).getChildAt(0).findViewById<View>(R.id.icon)!!.performClick()
        flow.run(500)
        // The tester gives the gallery's picture: an asset proof.
        assertEquals("PictureSelectorSupporterActivity", flow.current.javaClass.simpleName)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picture()))
        // The gallery closes once a picture is chosen.
        flow.current.finish()
        flow.run(1500)
        assertTrue(flow.until("InvestorActivity"))
        flow.click(R.id.layout_protocol)
        flow.click(R.id.commit, 1500)
        assertTrue(flow.until("AuthSuccessActivity"))
        assertTrue(flow.texts().contains("提交成功"))

        flow.click(R.id.back, 1500)
        assertTrue(flow.until("AuthResultActivity"))
        assertTrue(flow.texts().contains("审核中"))
        flow.click(R.id.layout_private_investor, 1500)
        assertTrue(flow.until("InvestorResultActivity"))
        assertTrue(flow.texts().any { it.startsWith("待审核") })
        assertTrue((flow.view(R.id.container) as ViewGroup).childCount == 1)
        // The tile shows the file the server kept.
        flow.run(1500)
        assertTrue(((flow.view(R.id.container) as ViewGroup).getChildAt(0) as ImageView).drawable != null)
    }

    private fun webView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) webView(view.getChildAt(i))?.let { return it }
        return null
    }

    /** A photo as the gallery hands it on: its file, compressed in place. */
    private fun picture(): LocalMedia {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "asset-proof.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return LocalMedia().apply {
            path = file.absolutePath
            realPath = file.absolutePath
            compressPath = file.absolutePath
            mimeType = "image/png"
        }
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
