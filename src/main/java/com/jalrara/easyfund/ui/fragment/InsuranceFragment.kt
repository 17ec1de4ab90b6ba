/*
 * Hosts a web page in a WebView and links it to the app. initView loads homeUrl. Main-frame
 * navigations and back steps re-run updateBridge against homeUrl, and page scripts call
 * WebScriptObject to go back, set the title or background, and choose reload-on-resume. The flags
 * firstLoad, isResumeReload and clearHistoryOnFinish are shared by the page callbacks, the
 * lifecycle methods and the event handlers. Login, refresh and logout events reload or reset the
 * page.
 */
package com.jalrara.easyfund.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.JavascriptInterface
import com.jalrara.easyfund.R
import com.jalrara.easyfund.comm.FragmentBindingDelegate
import com.jalrara.easyfund.comm.JavaScriptObject
import com.jalrara.easyfund.comm.goBackWithBridge
import com.jalrara.easyfund.comm.updateBridge
import com.jalrara.easyfund.databinding.FragmentFundBinding
import com.jalrara.easyfund.event.LoginSuccessEvent
import com.jalrara.easyfund.event.LogoutEvent
import com.jalrara.easyfund.event.RefreshEvent
import com.jalrara.easyfund.event.RefreshUserInfoEvent
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.utils.CommUtils
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InsuranceFragment : BaseFragment(R.layout.fragment_fund) {
    private val binding : FragmentFundBinding by FragmentBindingDelegate(FragmentFundBinding::class.java)
    /**
     * Stays true until the first onResume. While it is true, config ignores titles and onResume
     * does not reload.
     */
    private var firstLoad = true
    /**
     * Only config sets this. onResume reads it to decide whether coming back to the fragment
     * reloads the page.
     */
    private var isResumeReload = false
    /**
     * Set by the logout handler and cleared by the next onPageFinished, so history is wiped once,
     * after the start page loads again.
     */
    private var clearHistoryOnFinish = false
    private val homeUrl = "https://m.app.example/fund/web/fundRouter/insurance"
    /**
     * Lazy, because the constructor casts activity, which is null while the fragment is being
     * constructed; the first use is in initView.
     */
    private val scriptObject: WebScriptObject by lazy { WebScriptObject() }

    override fun initView() {
        registerEvent()
        binding.titleLayout.title.text = "关于示例保险"
        binding.titleLayout.back.setOnClickListener { executeBack() }
        // The title bar, divider and back button all start hidden.
        binding.titleLayout.root.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.titleLayout.back.visibility = View.GONE

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) : Boolean {
                request?.apply {
                    val url = request.url.toString()
                    // WeChat links are handed to the system
                    if (url.startsWith("weixin://")) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = request.url
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        // Returning true keeps the WebView from loading the scheme itself, even
                        // when no app handled it and the exception was only printed.
                        return true
                    }
                    // Only main-frame navigations change the bridge.
                    if (isForMainFrame) binding.webView.updateBridge(url, homeUrl, scriptObject)
                }
                // Other URLs fall through to the default handling after the bridge step above.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (clearHistoryOnFinish) {
                    clearHistoryOnFinish = false
                    view?.clearHistory()
                }
                dismissLoading()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    // ERROR-level messages are not logged; every other level is written as "LEVEL
                    // -> text".
                    if (it.messageLevel() != ConsoleMessage.MessageLevel.ERROR)
                        CommUtils.log("${consoleMessage.messageLevel()} -> " + consoleMessage.message())
                }
                return super.onConsoleMessage(consoleMessage)
            }
        }
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.setHorizontalScrollBarEnabled(false)

        val settings: WebSettings = binding.webView.getSettings()
        settings.setAllowFileAccess(true)
        settings.setSupportZoom(true)
        settings.setBuiltInZoomControls(true)
        settings.setUseWideViewPort(true)
        settings.setSupportMultipleWindows(false)
        settings.setDomStorageEnabled(true)
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDisplayZoomControls(false);

        // Page scripts of homeUrl's host reach WebScriptObject through the name "fdNative".
        binding.webView.updateBridge(homeUrl, homeUrl, scriptObject)
        // The bridge is set before loading, so the first page already has the script object.
        binding.webView.loadUrl(homeUrl)
        showLoading()
        // The user cannot cancel the dialog. It closes in onPageFinished or by the 5-second timer
        // below, whichever comes first.
        setLoadingCancelable(false)
        // Hide the loading dialog even if the page never finishes
        App.getInstance().handler.postDelayed({
            dismissLoading()
        }, 5 * 1000L)
    }

    /**
     * An inner class, so each override reaches the fragment's views, flags and executeBack
     * directly.
     */
    private inner class WebScriptObject : JavaScriptObject(activity as BaseActivity) {
        override fun executeBack() {
            this@InsuranceFragment.executeBack()
        }

        override fun config(
            _isResumeReload: Int,
            _title: String
        ) {
            // -1 leaves the current setting as it is, 1 turns reload-on-resume on, and any other
            // value turns it off (for example, 0 gives false).
            if (_isResumeReload != -1)
                isResumeReload = (_isResumeReload == 1)

            // Titles that arrive before the first onResume has cleared firstLoad are dropped.
            if (!CommUtils.isEmpty(_title) && !firstLoad) {
                try {
                    binding.titleLayout.title.text = _title
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun setBackgroundColor(
            direction: String,
            start_color: Int,
            end_color: Int
        ) {
            // Direction "0" uses the left-to-right gradient builder; any other string uses
            // getRoundBg. Both get 0f as the last argument.
            if (direction == "0") {
                binding.root.background =
                    CommUtils.getRoundBgLTR(start_color, end_color, 0f)
            } else {
                binding.root.background = CommUtils.getRoundBg(start_color, end_color, 0f)
            }
        }

        @JavascriptInterface
        fun showBackView(isShow: Boolean) {
            requireActivity().runOnUiThread {
            }
        }
    }

    /**
     * While the WebView has history, this steps back with the bridge updated. At the first page it
     * only hides the back button.
     */
    private fun executeBack() {
        if (binding.webView.canGoBack())
            binding.webView.goBackWithBridge(homeUrl, scriptObject)
        else
            binding.titleLayout.back.visibility = View.INVISIBLE
    }

    override fun startRequest(refresh: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        // Reloads only on a return visit, and only if the page asked for it through config. The
        // first resume just clears firstLoad.
        if (!firstLoad && isResumeReload) {
            binding.webView.reload()
        }
        if (firstLoad) {
            firstLoad = false
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().post(RefreshUserInfoEvent(0))
    }

    /**
     * Unlike executeBack, this reports whether a back step happened. At the start page it returns
     * false and changes nothing, so the caller can handle back itself.
     */
    fun canGoBack(): Boolean {
        val canGoBack = binding.webView.canGoBack()
        if (canGoBack)
            binding.webView.goBackWithBridge(homeUrl, scriptObject)
        return canGoBack
    }

    @Subscribe
    fun onMessageEvent(e: LoginSuccessEvent) {
        binding.webView.reload()
    }

    @Subscribe
    fun onMessageEvent(e: RefreshEvent) {
        // Only action 2 reloads; other RefreshEvent actions are ignored here.
        if (e.action == 2) {
            binding.webView.reload()
        }
    }

    @Subscribe
    fun onMessageEvent(e: LogoutEvent) {
        // The page's logout handler runs before navigating away. The start URL is loaded again, and
        // history is cleared once it finishes so back cannot return to pages loaded while logged in.
        binding.webView.evaluateJavascript("javascript:onLogoutEvent()", null)
        // Set before loadUrl, so the onPageFinished for the start page sees it.
        clearHistoryOnFinish = true
        binding.webView.updateBridge(homeUrl, homeUrl, scriptObject)
        binding.webView.loadUrl(homeUrl)
    }
}
