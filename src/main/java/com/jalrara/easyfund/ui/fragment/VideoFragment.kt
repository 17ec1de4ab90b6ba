/*
 * Shows a fixed web page in a WebView and keeps a JavaScript bridge object in step with main-frame
 * navigation through updateBridge and goBackWithBridge. initView wires up the title bar, the web
 * clients and the settings. startRequest loads the home page while firstLoad is still set.
 * onResume reloads when the page has asked for it through config, and opens login on the first
 * resume if no user is set. EventBus handlers reload the page on login or on refresh action 2; on
 * logout they reset to the home page and clear history once it finishes loading.
 */
package com.jalrara.easyfund.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.webkit.JavascriptInterface
import com.jalrara.easyfund.R
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.comm.JavaScriptObject
import com.jalrara.easyfund.comm.goBackWithBridge
import com.jalrara.easyfund.comm.updateBridge
import com.jalrara.easyfund.databinding.FragmentVideoBinding
import com.jalrara.easyfund.dialog.PasswordDialog
import com.jalrara.easyfund.dialog.ShareDetailDialog
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.FinanceTabEvent
import com.jalrara.easyfund.event.LoginSuccessEvent
import com.jalrara.easyfund.event.LogoutEvent
import com.jalrara.easyfund.event.RefreshEvent
import com.jalrara.easyfund.event.RefreshUserInfoEvent
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.ui.LoginActivity
import com.jalrara.easyfund.utils.CommUtils
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class VideoFragment : BaseFragment(R.layout.fragment_video) {
    private val binding: FragmentVideoBinding by FragmentBindingDelegate(FragmentVideoBinding::class.java)
    /**
     * Set only from the page through config; when true, every resume after the first reloads the
     * current page.
     */
    private var isResumeReload = false
    /**
     * Cleared on the first onResume; until then startRequest loads the home page and onResume
     * skips its reload.
     */
    private var firstLoad = true
    /**
     * Set by the logout handler so the next onPageFinished clears history again, after the home
     * page has loaded.
     */
    private var clearHistoryOnFinish = false
    private val homeUrl = "https://m.roadshow.example/fund/web/fundRouter/roadShowVideoList"
    /**
     * Built lazily on first use in initView's updateBridge call, because its constructor casts the
     * fragment's activity to BaseActivity.
     */
    private val scriptObject: WebScriptObject by lazy { WebScriptObject() }
    override fun initView() {
        registerEvent()
        binding.titleLayout.title.text = "路演"
        binding.titleLayout.back.setOnClickListener { executeBack() }
        binding.titleLayout.back.visibility = INVISIBLE
        // This listener replaces the one set two lines above. A tap goes back through the bridge
        // and hides the button once no history is left.
        binding.titleLayout.back.setOnClickListener {
            binding.webView.goBackWithBridge(homeUrl, scriptObject)
            if (!binding.webView.canGoBack()) {
                binding.titleLayout.back.visibility = INVISIBLE
            }
        }
        binding.webView.apply {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A null request skips all checks and falls through to the default handling.
                    request?.let { r ->
                        val url = r.url.toString()
                        // weixin: links go to an external app through ACTION_VIEW. Returning true
                        // keeps the WebView from loading them, even when no app is found and the
                        // failure is only logged.
                        if (url.startsWith("weixin://")) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = r.url
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                CommUtils.log("No activity for ${r.url}")
                            }
                            return true
                        }
                        // Only main-frame navigations change the bridge.
                        if (r.isForMainFrame) binding.webView.updateBridge(url, homeUrl, scriptObject)
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The flag is reset first, so history is cleared only once per logout and
                    // later page loads keep their history.
                    if (clearHistoryOnFinish) {
                        clearHistoryOnFinish = false
                        view?.clearHistory()
                    }
                    // This races with the 3000 ms timer from startRequest; whichever comes first
                    // hides the loading view.
                    dismissLoading()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }
            }
            webChromeClient = object : WebChromeClient() {
                // Logs every console message except errors
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    consoleMessage?.let {
                        if (it.messageLevel() != ConsoleMessage.MessageLevel.ERROR) {
                            CommUtils.log("${it.messageLevel()} -> ${it.message()}")
                        }
                    }
                    return super.onConsoleMessage(consoleMessage)
                }
            }
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // Autoplay is allowed by turning off the user-gesture requirement, and the user agent
            // is set to the fixed string shown.
            settings.apply {
                allowFileAccess = true
                setSupportZoom(true)
                builtInZoomControls = true
                useWideViewPort = true
                setSupportMultipleWindows(false)
                domStorageEnabled = true
                javaScriptEnabled = true
                setUserAgent("android-fd")
                setGeolocationEnabled(true)
                mediaPlaybackRequiresUserGesture = false
                displayZoomControls = false
            }
            // The bridge is set up for the home URL before any page loads, so the first page
            // already sees it.
            updateBridge(homeUrl, homeUrl, scriptObject)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reload runs only after the first resume, since the first load is done by startRequest.
        if (!firstLoad && isResumeReload) binding.webView.reload()
        if (firstLoad) {
            firstLoad = false
            // On the first resume only, a null user_2 opens LoginActivity; a successful login then
            // reloads the page through LoginSuccessEvent.
            if (App.instance.user_2 == null) {
                startActivity(Intent(activity!!, LoginActivity::class.java))
            }
        }
    }

    /**
     * Goes back through the bridge when there is history; otherwise it only hides the back button.
     */
    private fun executeBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBackWithBridge(homeUrl, scriptObject)
        } else {
            binding.titleLayout.back.visibility = INVISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().post(RefreshUserInfoEvent(0))
    }

    /**
     * Despite the name, this performs the back navigation. It returns true when the WebView took
     * the step and false when the caller should handle back itself.
     */
    fun canGoBack(): Boolean {
        return if (binding.webView.canGoBack()) {
            binding.webView.goBackWithBridge(homeUrl, scriptObject)
            true
        } else {
            false
        }
    }

    @Subscribe
    fun onMessageEvent(event: LoginSuccessEvent) {
        binding.webView.reload()
    }

    @Subscribe
    fun onMessageEvent(event: RefreshEvent) {
        // Only action 2 reloads; any other action value is ignored.
        if (event.action == 2) binding.webView.reload()
    }

    @Subscribe
    fun onMessageEvent(event: LogoutEvent) {
        // The page is told about the logout before history is cleared and the home page is
        // reloaded with a fresh bridge.
        binding.webView.evaluateJavascript("javascript:onLogoutEvent()", null)
        binding.webView.clearHistory()
        clearHistoryOnFinish = true
        binding.webView.updateBridge(homeUrl, homeUrl, scriptObject)
        binding.webView.loadUrl(homeUrl)
    }

    // Bridge exposed to the page as "fdNative"
    private inner class WebScriptObject internal constructor() :
        JavaScriptObject(activity as BaseActivity) {
        /**
         * Back pressed from the page follows the same bridge-aware path as the title-bar button.
         */
        override fun executeBack() {
            binding.webView.goBackWithBridge(homeUrl, scriptObject)
        }

        override fun config(isResumeReload: Int, title: String) {
            // -1 leaves the flag unchanged, 1 sets it, and any other value clears it. For example,
            // config(0, "") turns reload-on-resume off and keeps the current title.
            if (isResumeReload != -1) this@VideoFragment.isResumeReload = isResumeReload == 1
            if (!CommUtils.isEmpty(title)) binding.titleLayout.title.text = title
        }

        override fun setBackgroundColor(direction: String, startColor: Int, endColor: Int) {
            // Direction "0" picks the left-to-right gradient and any other value picks the other
            // builder; both use a zero corner radius.
            if (direction == "0") {
                binding.root.background =
                    CommUtils.getRoundBgLTR(startColor, endColor, 0f)
            } else binding.root.background = CommUtils.getRoundBg(startColor, endColor, 0f)
        }

        @JavascriptInterface
        fun gotoPublicFundPage() {
            // Bridge methods are called off the UI thread, so all view and event work is posted
            // with runOnUiThread.
            requireActivity().runOnUiThread {
                // Both tab events carry 1, and ChangeTabEvent is posted before FinanceTabEvent.
                EventBus.getDefault().post(ChangeTabEvent(1))
                EventBus.getDefault().post(FinanceTabEvent(1))
            }
        }

        @JavascriptInterface
        fun showBackView() {
            requireActivity().runOnUiThread { binding.titleLayout.back.visibility = VISIBLE }
        }

        @JavascriptInterface
        fun hideBackView() {
            requireActivity().runOnUiThread { binding.titleLayout.back.visibility = INVISIBLE }
        }

        @JavascriptInterface
        fun hideFavView() {
            requireActivity().runOnUiThread { binding.titleLayout.search.visibility = GONE }
        }

        @JavascriptInterface
        fun showPasswordView() {
            requireActivity().runOnUiThread {
                // The entered text is passed through JSONObject.quote so it becomes a JavaScript
                // string literal; for example, a"b becomes "a\"b" and cannot break the script.
                PasswordDialog(
                    requireActivity(),
                    callback = {
                        binding.webView.evaluateJavascript("javascript:onInputPasswordCallback(${JSONObject.quote(it)})",
                            null)
                    }
                ).show()
            }
        }

        @JavascriptInterface
        fun showShareView() {
            requireActivity().runOnUiThread { }
        }

        @JavascriptInterface
        fun showShareView(action: String) {
            requireActivity().runOnUiThread { }
        }

        @JavascriptInterface
        fun showHomeView(action: String) {
            requireActivity().runOnUiThread { }
        }

        @JavascriptInterface
        fun startShare(title: String, desc: String, url: String) {
            requireActivity().runOnUiThread {
                // The title, description and URL from the page go straight into the share dialog.
                ShareDetailDialog(requireActivity(), title, desc, url).show()
            }
        }

        @JavascriptInterface
        fun startShareImage(base64Image: String, showDownloadIcon: String) {
            requireActivity().runOnUiThread {
                // The base64 image and the download-icon flag are handed to the dialog as the raw
                // strings from the page.
                ShareDetailDialog(requireActivity()).setShareImage(base64Image, showDownloadIcon).show()
            }
        }

        @JavascriptInterface
        fun requestChooseImage(orderNo: String, token: String) {

        }

        @JavascriptInterface
        fun showFav(type: String) {

        }
    }

    /**
     * Runs only during first load: it loads the home page and shows a loading view that cannot be
     * cancelled. After 3000 ms the view is dismissed even if onPageFinished has not fired.
     */
    override fun startRequest(refresh: Boolean) {
        if (firstLoad) {
            binding.webView.loadUrl(homeUrl)
            showLoading()
            setLoadingCancelable(false)
            App.instance.handler.postDelayed({ dismissLoading() }, 3000)
        }
    }

}
