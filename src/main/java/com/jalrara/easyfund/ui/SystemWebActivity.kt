package com.jalrara.easyfund.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalrara.easyfund.databinding.ActivitySystemWebBinding
import com.jalrara.easyfund.utils.CommUtils

class SystemWebActivity: BaseActivity() {
    /**
     * The first read inflates the layout and sets it as the content view, so initView's first use
     * of binding also installs the screen.
     */
    private val binding: ActivitySystemWebBinding by lazy {
        (ActivitySystemWebBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySystemWebBinding).also { setContentView(it.root) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()

        val title = intent.getStringExtra("title")
        binding.titleLayout.title.text = title
        // Rewraps the title so that an absolute size from CommUtils.getFontSize(50) covers its
        // whole length.
        binding.titleLayout.title.text = SpannableString(binding.titleLayout.title.text.toString()).also { it.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, binding.titleLayout.title.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)}
        binding.titleLayout.back.setOnClickListener { executeBack() }

        binding.webView.webViewClient
        binding.webView.webViewClient =
            object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    request?.also {
                        // Such links are sent out through ACTION_VIEW and always consumed. If no
                        // app handles them, the exception is only printed.
                        if(it.url.toString().startsWith("weixin://")) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = it.url
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                            return true
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    dismissLoading()
                }
            }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.also {
                    // ERROR-level messages are skipped; all other levels are logged.
                    if(it.messageLevel() != ConsoleMessage.MessageLevel.ERROR) CommUtils.log("${it.messageLevel()} -> ${it.message()}")
                }
                return super.onConsoleMessage(consoleMessage)
            }
        }
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.settings?.also {
            it.allowFileAccess = false
            it.setSupportZoom(true)
            it.builtInZoomControls = true
            it.useWideViewPort = true
            it.setSupportMultipleWindows(false)
            it.domStorageEnabled = true
            it.javaScriptEnabled = true
            it.setGeolocationEnabled(true)
            it.mediaPlaybackRequiresUserGesture = false
            it.displayZoomControls = false
        }
        val url = intent.getStringExtra("url")
        // A missing url extra throws here because of !!.
        binding.webView.loadUrl(url!!)
        showLoading()
        // This hides the loading indicator after 5000 ms even if onPageFinished never fires.
        App.instance.handler.postDelayed({ dismissLoading() }, 5000)
    }

    private fun executeBack() {
        // Steps back through WebView history first and finishes the activity only when there is
        // none.
        if (binding.webView.canGoBack()) binding.webView.goBack() else finish()

    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here, so it navigates web history rather than closing the
        // screen at once.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            executeBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
