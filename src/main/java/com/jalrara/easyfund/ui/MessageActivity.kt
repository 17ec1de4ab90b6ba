/*
 * Shows the user's message list as a web page inside a WebView and keeps native screen pieces
 * (title, back button, background, a "mark all read" button) in step with that page. initView
 * configures the WebView, binds the script bridge, loads homeUrl, and wires the title button to
 * the mark-read API; success reloads the page and posts MarkReadedEvent. WebScriptObject lets page
 * script write isResumeReload and the title, and onResume reads the shared firstLoad and
 * isResumeReload to decide whether to reload. EventBus handlers reload or reset the page, and back
 * presses go through WebView history before finishing.
 */
package com.jalrara.easyfund.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.webkit.JavascriptInterface
import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.comm.JavaScriptObject
import com.jalrara.easyfund.comm.goBackWithBridge
import com.jalrara.easyfund.comm.updateBridge
import com.jalrara.easyfund.databinding.ActivityMessageBinding
import com.jalrara.easyfund.event.LoginSuccessEvent
import com.jalrara.easyfund.event.LogoutEvent
import com.jalrara.easyfund.event.MarkReadedEvent
import com.jalrara.easyfund.event.RefreshEvent
import com.jalrara.easyfund.event.RefreshUserInfoEvent
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import retrofit2.HttpException

class MessageActivity: BaseActivity() {

    /**
     * The first access inflates the layout and calls setContentView, so the layout appears only
     * once initView first touches binding.
     */
    private val binding by lazy { ActivityMessageBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    /**
     * Stays true until the first onResume has run. While it is true, onResume skips the reload and
     * config ignores titles from the page.
     */
    private var firstLoad = true
    /**
     * Only WebScriptObject.config writes this. When it is true, every onResume after the first one
     * reloads the page.
     */
    private var isResumeReload = false
    private val homeUrl = "https://m.sample.example/fund/web/fundRouter/notice"
    /**
     * One instance serves the whole activity, and every updateBridge and goBackWithBridge call
     * passes it again.
     */
    private val scriptObject: WebScriptObject by lazy { WebScriptObject() }
    override fun initView() {
        registerEvent()

        val thisActivity = this
        binding.titleLayout.title.text = "我的消息"
        binding.titleLayout.back.setOnClickListener {
            thisActivity.executeBack()
        }

        binding.webView.setBackgroundColor(Color.WHITE)
        val webViewClient = binding.webView.webViewClient
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(p0: WebView?, request: WebResourceRequest?): Boolean {
                request?.let {
                    if (request.url.toString().startsWith("weixin://")) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = request.url
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    // Only main-frame navigations change the bridge.
                    if (request.isForMainFrame) binding.webView.updateBridge(request.url.toString(), homeUrl, scriptObject)
                }
                // Every other URL keeps the default loading decision after any bridge update.
                return super.shouldOverrideUrlLoading(p0, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // webview 数据加载完成后，清除了全屏加载的 loading
                dismissLoading()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
        }
        // 拦截h5日志，ERROR 级别以外的日志输出
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
                message?.let {
                    val messageLevel = it.messageLevel()
                    if (messageLevel != ConsoleMessage.MessageLevel.ERROR) {
                        CommUtils.log("${message.messageLevel()} -> ${message.message()}")
                    }
                }
                // Returns the default result for every message, whether it was logged here or not.
                return super.onConsoleMessage(message)
            }
        }
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.settings.let {
            it.allowFileAccess = true

            // 支持缩放，默认为true。是下面那个的前提。
            it.setSupportZoom(true)
            // 设置内置的缩放控件。若为false，则该WebView不可缩放
            it.builtInZoomControls = true
            // 扩大比例的缩放
            it.useWideViewPort = true
            // 设置支持多窗 口
            it.setSupportMultipleWindows(false)
            // 开启 DOM storage API功能
            it.domStorageEnabled = true
            // 开启 JavaScript支持
            it.javaScriptEnabled = true
            //设置定位的支持
            it.setGeolocationEnabled(true)
            //播放音频，多媒体需要用户手动？设置为false为可自动播放
            it.mediaPlaybackRequiresUserGesture = false
            // Pinch zoom still works because builtInZoomControls is true, but the on-screen zoom
            // buttons stay hidden.
            it.displayZoomControls = false
        }
        // Page scripts of homeUrl's host reach WebScriptObject under the name "fdNative".
        binding.webView.updateBridge(homeUrl, homeUrl, scriptObject)

        // Loading after updateBridge means the first page's scripts can already reach the bridge
        // object.
        binding.webView.loadUrl(homeUrl)

        binding.titleLayout.other.visibility = View.VISIBLE
        binding.titleLayout.other.text = "全部已读"
        binding.titleLayout.other.setOnClickListener {
            val thisActivity = this
            this.showLoading()
            // Connectivity is checked before any request. When offline, the loading is dismissed
            // and the tip is shown without calling the API.
            if (!NetworkUtils.isConnected()) {
                thisActivity.dismissLoading()
                thisActivity.showNoNetworkTip()
                return@setOnClickListener
            }
            // The request runs on a new thread and the callbacks run on the main thread, because
            // both handlers touch views.
            this.apiService.requestMarkRead()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    fun(response: Response<String>) {
                        CommUtils.log("${JSON.toJSONString(response)}")
                        // Runs before the result is checked, so it happens on every response,
                        // success or failure.
                        thisActivity.closeResource()
                        // Success gives the same result whether data is null or not: the page
                        // reloads and MarkReadedEvent("") is posted to other subscribers.
                        if (response.isSuccess) {
                            val data = response.data
                            if (null == data) {
                                binding.webView.reload()
                                EventBus.getDefault().post(MarkReadedEvent(""))
                                return
                            }

                            binding.webView.reload()
                            EventBus.getDefault().post(MarkReadedEvent(""))
                            return
                        }
                        // 失败响应处理
                        if (!thisActivity.resolveFailResponse(response.code, response.msg, true)) {
                            if (response.code == 601) {
                                try {
                                    val mobile = JSONObject(response.data.toString()).optString("mobile")
                                    val code = response.code
                                }catch (e: Exception) {}
                            } else {
                                // For unhandled codes other than 601, the server's msg is shown as
                                // a toast.
                                CommUtils.toast(response.msg)
                                val code = response.code
                                val msg = response.msg
                            }
                        }
                    },
                    fun(throwable: Throwable) {
                        // Records whether any handler dealt with the error. If it stays false, the
                        // generic network tip is shown below.
                        var handled = false
                        try {
                            // Reports use "未登录" as the traceId when no user is stored.
                            val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId
                            if ( throwable is HttpException ) {
                                // A 500 or 502 is passed to resolveFailResponse and counted as
                                // handled whatever that call returns.
                                if ( throwable.code() == 500 || throwable.code() == 502 ) {
                                    handled = true
                                    thisActivity.resolveFailResponse(if (throwable.code() == 500) 500 else 502, "", true)
                                } else {
                                    // For other HTTP codes, the error body is read as JSON holding
                                    // code and msg and reported along with the traceId. Here
                                    // handled is whatever resolveFailResponse returns; for
                                    // example, the body {"code":"401","msg":"x"} gives code 401.
                                    if( null != throwable.response() && null != throwable.response()!!.errorBody() ) {
                                        val errorMessage = throwable.response()!!.errorBody()!!.string()
                                        val obj = JSONObject(errorMessage)
                                        // A missing or non-numeric code makes optString return ""
                                        // or text that toInt rejects. The exception falls into the
                                        // catch, which leaves handled false.
                                        val code = obj.optString("code").toInt()
                                        val msg = obj.optString("msg")

                                        // 上报友盟
                                        MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorMessage")

                                        handled = thisActivity.resolveFailResponse(code, msg, true)
                                    }
                                }
                            } else {
                                // 上报友盟
                                val errorMsg = throwable.message
                                MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorMsg")

                                CommUtils.log("未判断的异常=$errorMsg")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            handled = false
                        }

                        // The retry tip appears only when no handler took the error and
                        // hasCommitRequest is false. Tapping it calls retryRequest.
                        if ( !handled && !thisActivity.hasCommitRequest )
                            thisActivity.showNetworkErrorTip {
                                thisActivity.retryRequest()
                            }

                        throwable.printStackTrace()
                        thisActivity.closeResource()
                        CommUtils.log("error=${throwable.message}")
                    }
                )
        }

        // 如果webview链接2.5s后不走回调，需要手动dismiss
        this.showLoading()
        App.instance.handler.postDelayed({
            val thisActivity = this
            thisActivity.dismissLoading()
        }, 2500L)
    }

    override fun onResume() {
        super.onResume()
        // The first call only clears firstLoad. On later calls the page reloads only if the page
        // set isResumeReload through config(1, …).
        if( !firstLoad && isResumeReload ) {
            // 再次显示该页面时刷新一下页面
            binding.webView.reload()
        }
        if( firstLoad )
            firstLoad = false
    }

    /**
     * 处理返回事件
     */
    private fun executeBack() {
        // 返回键
        if( binding.webView.canGoBack() ) {
            // 如果有链接可以返回上一个，则返回
            binding.webView.goBackWithBridge(homeUrl, scriptObject)
        } else {
            // 如果没有则触发原生的返回事件
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Posted every time the screen stops, with no condition.
        EventBus.getDefault().post(RefreshUserInfoEvent(0))
    }

    /**
     * Does more than report: when history exists, it performs the back navigation, then returns
     * true.
     */
    fun canGoBack(): Boolean {
        val canGoBack = binding.webView.canGoBack()
        if( canGoBack ) {
            binding.webView.goBackWithBridge(homeUrl, scriptObject)
        }
        return canGoBack
    }

    /**
     * webview和外界的交互代理类
     */
    private inner class WebScriptObject: JavaScriptObject(this@MessageActivity) {
        /**
         * An isResumeReload of -1 leaves the flag unchanged, 1 sets it, and any other value clears
         * it. For example, config(0, "") turns off resume reloads and keeps the current title. A
         * non-empty title is applied only after the first onResume.
         */
        override fun config(isResumeReload: Int, title: String) {
            if (isResumeReload != -1) {
                this@MessageActivity.isResumeReload = isResumeReload == 1
            }

            if (!CommUtils.isEmpty(title) && !this@MessageActivity.firstLoad) {
                try {
                    this@MessageActivity.binding.titleLayout.title.text = title
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun setBackgroundColor(direction: String, startColor: Int, endColor: Int) {
            // Direction "0" gets the left-to-right gradient, and any other value gets the other
            // one. Both use a corner radius of 0.
            if ("0" == direction) {
                this@MessageActivity.binding.root.background = CommUtils.getRoundBgLTR(startColor, endColor, 0f)
            } else {
                this@MessageActivity.binding.root.background = CommUtils.getRoundBg(startColor, endColor, 0f)
            }
        }

        /**
         * 处理返回事件
         */
        override fun executeBack() {
            this@MessageActivity.executeBack()
        }

        // 将返回按钮的可见继续交给H5控制
        @JavascriptInterface
        fun showBackView(isShow: Boolean) {
            val activity = this@MessageActivity
            // Methods marked @JavascriptInterface are called on a thread other than the UI thread,
            // so the visibility change is posted with runOnUiThread.
            activity.runOnUiThread {
                if( isShow ) {
                    binding.titleLayout.back.visibility = View.VISIBLE
                } else {
                    binding.titleLayout.back.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 刷新事件
     */
    @Subscribe
    public fun onMessageEvent(event: RefreshEvent) {
        // Only action 2 reloads the page. Other actions are ignored here.
        if( event.action == 2 ) {
            binding.webView.reload()
        }
    }
    /**
     * 登出事件
     */
    @Subscribe
    public fun onMessageEvent(event: LogoutEvent) {
        // The page is told about the logout first. Clearing history then stops back from returning
        // to pages seen before the logout, and the bridge is rebound to homeUrl before home
        // reloads.
        binding.webView.evaluateJavascript("javascript:onLogoutEvent()", null)
        binding.webView.clearHistory()
        binding.webView.updateBridge(homeUrl, homeUrl, scriptObject)
        binding.webView.loadUrl(homeUrl)
    }

    /**
     * 登录成功事件
     */
    @Subscribe
    public fun onMessageEvent(event: LoginSuccessEvent) {
    }
}
