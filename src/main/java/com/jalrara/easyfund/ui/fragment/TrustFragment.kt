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
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TrustFragment : BaseFragment(R.layout.fragment_fund) {
    private val binding: FragmentFundBinding by FragmentBindingDelegate(FragmentFundBinding::class.java)
    /**
     * Set only by the page through config; when true, every resume after the first reloads the
     * WebView.
     */
    private var isResumeReload = false
    /**
     * Stays true until the first onResume; while it is true, onResume skips reloading and config
     * ignores titles.
     */
    private var firstLoad = true
    /**
     * One-shot flag checked in onPageFinished, so back navigation after logout stops at the home
     * page.
     */
    private var clearHistoryOnLoad = false
    private val homeUrl = "https://m.portal.example/trust/FDRouter/#/connectSmt?toPage=other"
    private val scriptObject: WebScriptObject by lazy { WebScriptObject() }

    override fun initView() {
        registerEvent()
        binding.titleLayout.title.text = ""
        binding.titleLayout.back.setOnClickListener { v: View? -> executeBack() }
        binding.titleLayout.root.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.titleLayout.back.visibility = View.GONE
        val webViewClient = binding.webView.webViewClient
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {

                // 微信链接交由系统打开
                if (request != null) {
                    val url = request.url.toString()
                    // The link is opened through an ACTION_VIEW intent. If no app can take it, the
                    // exception is printed and the link is still consumed by returning true.
                    if (url.startsWith("weixin://")) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = request.url

                        try {
                            this@TrustFragment.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    // Only top-level navigations rebind the bridge; subframe requests leave it
                    // unchanged.
                    if (request.isForMainFrame) {
                        binding.webView.updateBridge(url, homeUrl, scriptObject)
                    }
                }

                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The flag is reset before clearing, so only the first load that finishes after
                // logout clears the history.
                if (clearHistoryOnLoad) {
                    clearHistoryOnLoad = false
                    view.clearHistory()
                }

                // 关闭加载动画
                dismissLoading()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // ERROR 级别的消息不输出
                if (consoleMessage != null && consoleMessage.messageLevel() != ConsoleMessage.MessageLevel.ERROR) {
                    CommUtils.log("${consoleMessage.messageLevel()} -> ${consoleMessage.message()}")
                }
                return super.onConsoleMessage(consoleMessage)
            }
        }
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.settings.allowFileAccess = false
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.setBuiltInZoomControls(true)
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.setSupportMultipleWindows(false)
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setGeolocationEnabled(true) // 允许浏览器使用GPS
        binding.webView.settings.setMediaPlaybackRequiresUserGesture(false) // 允许自动加载音视频
        binding.webView.settings.setDisplayZoomControls(false) // 去除掉缩放控件
        // The bridge is prepared for homeUrl before loading it, the same order the logout handler
        // uses.
        binding.webView.updateBridge(homeUrl, homeUrl, scriptObject)

        binding.webView.loadUrl(homeUrl)
        showLoading()
        setLoadingCancelable(false)
        // The loading dialog cannot be cancelled by the user. It is still dismissed after 5000 ms
        // even if onPageFinished never fires.
        App.instance.handler.postDelayed({ dismissLoading() }, 5000)
    }

    override fun onResume() {
        super.onResume()
        // Reloads only on later resumes, and only when the page turned this on through config.
        if (!firstLoad && isResumeReload) {
            binding.webView.reload()
        }
        if (firstLoad) {
            firstLoad = false
        }
        // Without a logged-in user the WebView gets 52 dp of bottom padding; after login the
        // padding is removed.
        if (App.instance.user_2 == null) {
            binding.webView.setPadding(0, 0, 0, CommUtils.dp2px(52.0F))
        } else {
            binding.webView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Makes no request of its own; all content comes from the WebView.
     */
    override fun startRequest(refresh: Boolean) {}

    /**
     * With no WebView history, the hidden back button is made invisible instead of navigating.
     */
    private fun executeBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBackWithBridge(homeUrl, scriptObject)
        } else {
            binding.titleLayout.back.visibility = View.INVISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
        // Every stop asks EventBus subscribers to refresh user info.
        EventBus.getDefault().post(RefreshUserInfoEvent(0))
    }

    /**
     * Both checks and acts: if there is history, it goes back one step through goBackWithBridge,
     * and it returns whether that happened.
     */
    fun canGoBack(): Boolean {
        val canGoBack = binding.webView.canGoBack()
        if (canGoBack) {
            binding.webView.goBackWithBridge(homeUrl, scriptObject)
        }
        return canGoBack
    }

    @Subscribe
    fun onMessageEvent(event: LoginSuccessEvent) {
        binding.webView.reload()
    }

    @Subscribe
    fun onMessageEvent(event: RefreshEvent) {
        // Only action 2 reloads; other RefreshEvent actions are ignored here.
        if (event.action == 2) {
            binding.webView.reload()
        }
    }

    @Subscribe
    fun onMessageEvent(event: LogoutEvent) {
        // The page is told about the logout before the home page is reloaded; its history is
        // cleared once that load finishes.
        binding.webView.evaluateJavascript("javascript:onLogoutEvent()", null)
        clearHistoryOnLoad = true
        binding.webView.updateBridge(homeUrl, homeUrl, scriptObject)
        binding.webView.loadUrl(homeUrl)
    }

    /**
     * An inner class so its callbacks can reach the fragment's binding and flags. The activity is
     * read when the lazy scriptObject is first used, which is inside initView.
     */
    private inner class WebScriptObject : JavaScriptObject(activity as BaseActivity) {
        override fun executeBack() {
            this@TrustFragment.executeBack()
        }

        override fun config(resumeReload: Int, title: String) {
            // -1 leaves the current setting as is; 1 turns on reload-on-resume, and any other
            // value turns it off.
            if (resumeReload != -1) {
                this@TrustFragment.isResumeReload = resumeReload == 1
            }
            // Titles are dropped when empty or arriving before the first onResume. The title bar
            // itself stays hidden, since initView sets it to GONE.
            if (!CommUtils.isEmpty(title) && !firstLoad) {
                try {
                    this@TrustFragment.binding.titleLayout.title.text = title
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun setBackgroundColor(direction: String, startColor: Int, endColor: Int) {
            // Direction "0" uses getRoundBgLTR and any other value uses getRoundBg; both are given
            // 0f as the third argument.
            if (direction == "0") {
                // 0：左右
                this@TrustFragment.binding.root.background = CommUtils.getRoundBgLTR(startColor, endColor, 0f)
            } else {
                this@TrustFragment.binding.root.background = CommUtils.getRoundBg(startColor, endColor, 0f)
            }
        }

        @JavascriptInterface
        fun showBackView(isShow: Boolean) {
            requireActivity().runOnUiThread { }
        }
    }
}
