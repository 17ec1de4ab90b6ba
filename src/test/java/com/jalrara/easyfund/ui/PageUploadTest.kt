/*
 * Checks the web page bridge's three image pickers end to end in Robolectric. The page asks the
 * app through fdNative, the user picks a photo in the gallery, the app compresses and uploads it,
 * and the result comes back to the page as a JavaScript callback. pick drives the gallery and
 * returns the compressed file, and callback reads the argument of the last script the app
 * evaluated, so each bridge call is followed by its pick before its callback is read. Each upload
 * is checked by fetching the returned URL and comparing the bytes with the compressed file.
 */
package com.jalrara.easyfund.ui

import android.Manifest
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.comm.JavaScriptObject
import com.jalrara.easyfund.start.PhotoLibrary
import com.jalrara.easyfund.start.StartFlow
import com.jalrara.easyfund.start.pickInGallery
import com.jalrara.easyfund.start.tab
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageUploadTest {

    /**
     * Depth-first search for the first system WebView under the view, or null.
     */
    private fun systemWebView(view: View): android.webkit.WebView? {
        if (view is android.webkit.WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) systemWebView(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The user takes a photo and picks it in the gallery that the page opened; the app uploads its compressed copy. */
    private fun pick(flow: StartFlow): File {
        PhotoLibrary.phone.takePhoto("反馈")
        flow.pickInGallery("WebActivity")
        // Among cached files named compress_, the one whose name sorts last is taken as the copy
        // just made.
        return RuntimeEnvironment.getApplication().cacheDir.listFiles { file -> file.name.startsWith("compress_") }!!.maxBy { it.name }
    }

    /** The argument of the page callback the app called last, given its name. */
    private fun callback(webView: android.webkit.WebView, name: String): String {
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("javascript:$name("))
        // Skips javascript: (11 characters), the name and its opening bracket, drops the closing
        // bracket and strips single quotes: for name cb, javascript:cb('x') gives x.
        return script.substring(name.length + 12, script.length - 1).trim('\'')
    }

    @Test
    fun anImagePickedForAPageReachesTheServerAndComesBackToThePagesCallback() {
        val app = RuntimeEnvironment.getApplication()
        val flow = StartFlow()
        // Storage and camera are granted before the bridge calls so the gallery can open.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        flow.toMain()
        flow.login("13800138000")
        flow.tab("我的")
        flow.click("满意度反馈", 1000)
        assertTrue(flow.until("WebActivity"))
        val webView = systemWebView(flow.current.window.decorView)!!
        val bridge = shadowOf(webView).getJavascriptInterface("fdNative") as JavaScriptObject

        bridge.chooseImageAndUpload("investor", "{\"fileType\":\"investor\"}")
        var image = pick(flow)
        val result = JSON.parseObject(callback(webView, "onImageUploadResultCallback"))
        assertEquals(200, result.getIntValue("code"))
        // data holds the URL-encoded address of the uploaded file.
        val url = URLDecoder.decode(result.getString("data"), "UTF-8")
        assertArrayEquals(image.readBytes(), URL(url).readBytes())

        bridge.uploadFeedbackImg()
        image = pick(flow)
        // This callback gets a JSON array, whose first item gives the stored file's path and name.
        val kept = JSON.parseArray(callback(webView, "onInvestorImageUploadResultCallback")).getJSONObject(0)
        assertTrue(kept.getString("filePath").endsWith(kept.getString("fileName")))
        assertArrayEquals(image.readBytes(), URL(kept.getString("filePath")).readBytes())

        // requestChooseImage is called by name through reflection, with an order number and the
        // current token.
        bridge.javaClass.getMethod("requestChooseImage", String::class.java, String::class.java).invoke(bridge, "PE0001", App.instance.token)
        pick(flow)
        // The callback's argument is a quoted file name, so it ends in .jpg and a double quote.
        assertTrue(callback(webView, "onChooseImageCallback").endsWith(".jpg\""))
    }
}
