package com.jalrara.easyfund.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface

import androidx.core.app.ActivityCompat

import com.alibaba.fastjson2.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.comm.CompressEngine
import com.jalrara.easyfund.comm.JavaScriptObject
import com.jalrara.easyfund.comm.PicassoEngine
import com.jalrara.easyfund.databinding.WebActivityBinding
import com.jalrara.easyfund.dialog.PasswordDialog
import com.jalrara.easyfund.dialog.ShareDetailDialog
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.FeedbackImgUploadSuccessEvent
import com.jalrara.easyfund.event.FileUploadResultEvent
import com.jalrara.easyfund.event.FinanceTabEvent
import com.jalrara.easyfund.event.LogoutEvent
import com.jalrara.easyfund.event.RefreshUserInfoEvent
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * State below is shared between the WebView callbacks, the fdNative bridge and the lifecycle
 * methods, all of which end up on the UI thread.
 */
open class WebActivity : BaseActivity() {

    /**
     * Mirrors the icon last chosen by showFav; only the page changes it.
     */
    private var isFav = false
    /**
     * Created on first access and cast to WebActivityBinding; every view reference in this class
     * goes through it.
     */
    internal val binding by lazy {
        WebBindingInflater(this)() as WebActivityBinding
    }

    /**
     * Lets onResume skip its reload on the resume right after creation, since initView has just
     * loaded the URL.
     */
    private var firstLoad = true
    /**
     * Set by the page through config; when true, every resume after the first reloads the page.
     */
    private var isResumeReload = false
    /**
     * Single-file chooser callback from openFileChooser; onActivityResult serves it before
     * valueCallbacks and then clears it.
     */
    private var valueCallback: ValueCallback<Uri>? =
        null
    /**
     * Multi-file chooser callback from onShowFileChooser, filled with an array of one Uri by
     * onActivityResult.
     */
    private var valueCallbacks: ValueCallback<Array<Uri>>? =
        null

    /**
     * initButton runs first so the bottom bar is settled before the page loads; then the clients
     * and settings are installed, the URL is loaded and a loading spinner is shown.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        initButton()

        val title = intent.getStringExtra("title")
        binding.titleLayout.title.text = title
        binding.titleLayout.back.setOnClickListener { executeBack() }

        binding.webView.webViewClient
        binding.webView.webViewClient = object : WebViewClient() {

            @SuppressLint("UseRequiresApi")
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?,
            ): Boolean {
                if (request != null && request.url.toString().startsWith("weixin://")) {//判断拦截的url协议头是否为自己所需的
                    val intent = Intent()
                    //设置intend的动作为view
                    intent.action = Intent.ACTION_VIEW
                    //设置intent的data属性
                    intent.data = request.url
                    //跳转
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    return true
                }
                // Every other URL keeps the default handling and stays inside this WebView.
                return super.shouldOverrideUrlLoading(view, request)
            }

            //页面加载完成
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Closes the spinner shown at the end of initView; the 5-second timer there closes
                // it if this never fires.
                dismissLoading()
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    // Messages of every level are sent to the server with their level as a prefix;
                    // only non-error levels are also written to the local log.
                    requestReportError("${it.messageLevel()} -> ${consoleMessage.message()}")
                    if (it.messageLevel() != ConsoleMessage.MessageLevel.ERROR) {
                        CommUtils.log("${it.messageLevel()} -> ${consoleMessage.message()}")
                    }
                }
                return super.onConsoleMessage(consoleMessage)
            }

            // Grants all requested resources at once when CAMERA, RECORD_AUDIO and
            // MODIFY_AUDIO_SETTINGS are all held. Otherwise it parks the request and asks the user
            // with request code 1, which onRequestPermissionsResult answers.
            override fun onPermissionRequest(request: PermissionRequest) {
                var permission = true
                // permission starts true and drops to false at the first permission not granted;
                // later checks cannot raise it again.
                permissions.forEach {
                    if (!permission || ActivityCompat.checkSelfPermission(
                            this@WebActivity,
                            it
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        permission = false
                    }
                }
                if (permission) {
                    request.grant(request.resources)
                } else {
                    // Kept so onRequestPermissionsResult can grant or deny it later; a new request
                    // arriving before the answer replaces it.
                    this@WebActivity.request = request
                    ActivityCompat.requestPermissions(
                        this@WebActivity,
                        permissions.toTypedArray(),
                        1
                    )
                }
            }

            // acceptType and capture are ignored; the picker only offers images, and its result
            // arrives in onActivityResult under request code 0.
            override fun openFileChooser(
                valueCallback: ValueCallback<Uri>?,
                acceptType: String?,
                capture: String?,
            ) {
                this@WebActivity.valueCallback = valueCallback
                val imageFileIntent =
                    Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                startActivityForResult(imageFileIntent, 0)
            }

            // Returning true promises the WebView that valueCallback will be called. params is
            // ignored, so only a single image can be returned.
            override fun onShowFileChooser(
                webview: WebView,
                valueCallback: ValueCallback<Array<Uri>>,
                params: FileChooserParams,
            ): Boolean {
                this@WebActivity.valueCallbacks = valueCallback
                val imageFileIntent =
                    Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                startActivityForResult(imageFileIntent, 0)
                return true
            }

            // Hold the full-screen video view and its callback between onShowCustomView and
            // onHideCustomView.
            private var mCustomView: View? = null
            private var mCustomViewCallback: IX5WebChromeClient.CustomViewCallback? = null

            // A second show while a callback is still stored only tells the old callback it was
            // hidden, then returns without showing the new view.
            override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                if (mCustomViewCallback != null) {
                    mCustomViewCallback?.onCustomViewHidden()
                    mCustomViewCallback = null
                    return
                }
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                // Relies on the layout nesting: the WebView's grandparent is hidden and the video
                // goes into that container's parent. -1 is MATCH_PARENT for both width and height.
                val parent = binding.webView.parent.parent as ViewGroup
                parent.visibility = View.GONE
                val videos = parent.parent as ViewGroup
                videos.addView(view, ViewGroup.LayoutParams(-1, -1))
                mCustomView = view
                mCustomViewCallback = callback
            }

            // Undoes onShowCustomView: it notifies the callback, leaves full screen, removes the
            // video view and shows the WebView's container again. It returns early if no video is
            // showing.
            @SuppressLint("SourceLockedOrientationActivity")
            override fun onHideCustomView() {
                super.onHideCustomView()
                if (mCustomView == null) {
                    return
                }
                if (mCustomViewCallback != null) {
                    mCustomViewCallback!!.onCustomViewHidden()
                    mCustomViewCallback = null
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                if (mCustomView != null) {
                    if (mCustomView!!.parent != null) {
                        val parent = mCustomView!!.parent as ViewGroup
                        parent.removeView(mCustomView)
                        // Restores the container that onShowCustomView set to GONE.
                        if (binding.webView.parent.parent != null) {
                            val videos = binding.webView.parent.parent as ViewGroup
                            videos.visibility = View.VISIBLE
                        }
                    }
                }
                mCustomView = null
            }
        }
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false
        // JavaScript, DOM storage and file access are on because the page relies on the fdNative
        // bridge and on local storage.
        val webSetting: WebSettings = binding.webView.settings
        webSetting.setAllowFileAccess(true)
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = true
        webSetting.useWideViewPort = true
        webSetting.setSupportMultipleWindows(false)
        webSetting.domStorageEnabled = true
        webSetting.javaScriptEnabled = true
        webSetting.setGeolocationEnabled(true)
        webSetting.mediaPlaybackRequiresUserGesture = false
        //隐藏缩放按钮
        webSetting.displayZoomControls = false
        //  设置与JS交互的权限
        binding.webView.addJavascriptInterface(WebScriptObject(), "fdNative")
        webSetting.pluginState = WebSettings.PluginState.ON
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        // The page can recognise the app by this fixed user-agent value.
        webSetting.setUserAgent("android-fd")
        binding.webView.loadUrl(intent.getStringExtra("url"))
        // Only for this specific title, a bold mark-all-read action appears in the title bar.
        if (title == "消息") {
            binding.titleLayout.other.visibility = View.VISIBLE
            binding.titleLayout.other.text = "全部已读"
            binding.titleLayout.other.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            binding.titleLayout.other.setOnClickListener {
                showLoading()
                // With no network, it shows a tip instead of calling the server. On success the
                // page reloads so it picks up the read state.
                if (!NetworkUtils.isConnected()) {
                    dismissLoading()
                    showNoNetworkTip()
                } else
                    apiService.requestMarkRead()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                dismissLoading()
                                binding.webView.reload()
                            },
                            {
                                dismissLoading()
                                it.printStackTrace()
                            }
                        )
            }
        }
        // Fallback: the spinner closes after 5 seconds even if onPageFinished never comes.
        showLoading()
        App.instance.handler.postDelayed({
            dismissLoading()
        }, 5000)
        registerEvent()
        // Both branches ask the page to run requestFav(); the icon only changes when the page
        // later calls showFav.
        binding.titleLayout.search.setOnClickListener {
            if (isFav) {
                binding.webView.evaluateJavascript("javascript:requestFav()", null)
            } else {
                binding.webView.evaluateJavascript("javascript:requestFav()", null)
            }
        }
        // Users whose dealPasswordStatus is non-zero never see the favourite button; showFav
        // checks the same rule again.
        App.instance.user_2?.let {
            if (it.dealPasswordStatus != 0) {
                binding.titleLayout.search.visibility = View.GONE
            }
        }
    }

    /**
     * The bottom bar is shown if either extra is true, and each button inside it is shown only for
     * its own extra. With neither extra, the whole bar is hidden.
     */
    private fun initButton() {
        val sendContract = intent.getBooleanExtra("sendContract", false)
        if (sendContract) {
            binding.layoutBottom.visibility = View.VISIBLE
            binding.sendContract.visibility = View.VISIBLE
        }
        val showGoHome = intent.getBooleanExtra("showGoHome", false)
        if (showGoHome) {
            binding.layoutBottom.visibility = View.VISIBLE
            binding.goHome.visibility = View.VISIBLE
        }
        if (!sendContract && !showGoHome) {
            binding.layoutBottom.visibility = View.GONE
        }
        // Passes fundCode, fundName and sendUrl (renamed to url) from this activity's own intent
        // to the contract screen.
        binding.sendContract.setOnClickListener {
            this.startActivity(Intent(this, SendContractActivity::class.java).apply {
                putExtra("fundCode", intent.getStringExtra("fundCode"))
                putExtra("fundName", intent.getStringExtra("fundName"))
                putExtra("url", intent.getStringExtra("sendUrl"))
            })
        }
        binding.goHome.setOnClickListener {
            CommUtils.goHomePage(this)
        }
    }

    /**
     * Example: on the first resume after creation firstLoad is true, so there is no reload and the
     * flag is cleared. On later resumes the page reloads only if it called config(1, ...).
     */
    override fun onResume() {
        super.onResume()
        if (!firstLoad && isResumeReload) binding.webView.reload()
        if (firstLoad) {
            firstLoad = false
        }
    }

    /**
     * Web media requests are granted only when all of these are held, and they are requested
     * together as one group.
     */
    private var permissions = arrayListOf(
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.MODIFY_AUDIO_SETTINGS
    )
    /**
     * The web permission request waiting for the user's answer to request code 1.
     */
    private var request: PermissionRequest? = null

    /**
     * Grants the parked web request only if every entry in grantResults is granted; otherwise it
     * denies it.
     */
    @SuppressLint("WrongConstant")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            var permission = true
            grantResults.forEach {
                if (!permission || it != PackageManager.PERMISSION_GRANTED) {
                    permission = false
                }
            }
            if (permission && request != null) {
                request!!.grant(request!!.resources)
            } else if (request != null) {
                request!!.deny()
            }
        }
    }

    /**
     * Walks back through the WebView history before closing the screen. The title-bar back button,
     * the hardware back key and the page's executeBack all use it.
     */
    private fun executeBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Consumes every back key press, so the system never finishes the activity directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            executeBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Listeners elsewhere get a user-info refresh each time this screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().post(RefreshUserInfoEvent(0))
    }

    /**
     * Releases the WebView's resources when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

    /**
     * Tells the page about a logout by calling its onLogoutEvent().
     */
    @Subscribe
    fun onMessageEvent(logoutEvent: LogoutEvent) {
        binding.webView.evaluateJavascript("javascript:onLogoutEvent()", null)
    }

    /**
     * The event is serialised to JSON and wrapped in single quotes, so the page receives a string
     * it must parse.
     */
    @Subscribe
    fun onFileUploadResultEvent(event: FileUploadResultEvent) {
        binding.webView.evaluateJavascript(
            "javascript:onImageUploadResultCallback('${JSON.toJSONString(event)}')",
            null
        )
    }

    /**
     * Unlike the handler above, the JSON is inserted without quotes, so the page receives an
     * object literal.
     */
    @Subscribe
    fun onFeedbackImgUploadSuccess(event: FeedbackImgUploadSuccessEvent) {
        val json = JSON.toJSONString(event.result)
        val script =
            "javascript:onInvestorImageUploadResultCallback($json)"
        Log.d("jdoe", "onFeedbackImgUploadSuccess: $json , script : $script")
        binding.webView.evaluateJavascript(
            script,
            null
        )
    }


    private inner class WebScriptObject : JavaScriptObject(this@WebActivity) {

        override fun executeBack() {
            this@WebActivity.executeBack()
        }

        /**
         * 设置页面的配置
         */
        override fun config(isResumeReload: Int, title: String) {
            // -1 leaves the reload flag unchanged, 1 turns it on and any other value turns it off.
            // For example, config(-1, "Fund") only changes the title, and an empty title keeps the
            // current one.
            if (isResumeReload != -1) {
                this@WebActivity.isResumeReload = isResumeReload == 1
            }
            if (!CommUtils.isEmpty(title)) binding.titleLayout.title.text = title
        }

        /**
         * 动态设置背景颜色
         */
        override fun setBackgroundColor(direction: String, startColor: Int, endColor: Int) {
            // Direction "0" builds the background with getRoundBgLTR and any other value with
            // getRoundBg, both with radius 0.
            if ("0" == direction) {
                binding.root.background = CommUtils.getRoundBgLTR(startColor, endColor, 0F)
            } else {
                binding.root.background = CommUtils.getRoundBg(startColor, endColor, 0F)
            }
        }

        /**
         * 从相册选择一张照片，并上传
         */
        @JavascriptInterface
        fun requestChooseImage(orderNo: String, token: String) {
            // The picker allows one image. Its path goes to requestTrustFileUpload together with
            // the page's orderNo and token, and cancelling sends nothing back to the page.
            runOnUiThread {
                PictureSelector.create(this@WebActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(PicassoEngine.createPicassoEngine())
                    .setCompressEngine(CompressEngine())
                    .isOpenClickSound(true)
                    .isSelectZoomAnim(true)
                    .setLanguage(0)
                    .setMaxSelectNum(1)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                requestTrustFileUpload(result[0].path, orderNo, token)
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }

        /**
         * 跳转到公募基金页面
         */
        @JavascriptInterface
        fun gotoPublicFundPage() {
            // Posts tab-change events for other screens to handle; this activity itself stays
            // open.
            runOnUiThread {
                EventBus.getDefault().post(ChangeTabEvent(1))
                EventBus.getDefault().post(FinanceTabEvent(1))
            }
        }

        /**
         * 显示收藏按钮
         */
        @JavascriptInterface
        fun showFav(type: String) {
            // Type "0" shows the normal icon and clears isFav; any other value shows the selected
            // icon and sets it.
            runOnUiThread {
                App.instance.user_2?.let {
                    if (it.dealPasswordStatus != 0) {
                        binding.titleLayout.search.visibility = View.GONE
                        return@runOnUiThread
                    }
                }
                if ("0" == type) {
                    binding.titleLayout.search.setImageResource(R.mipmap.icon_detail_fav_normal)
                    isFav = false
                } else {
                    binding.titleLayout.search.setImageResource(R.mipmap.icon_detail_fav_selected)
                    isFav = true
                }
                binding.titleLayout.search.visibility = View.VISIBLE
            }
        }

        @JavascriptInterface
        fun hideFavView() {
            runOnUiThread {
                binding.titleLayout.search.visibility = View.GONE
            }
        }

        @JavascriptInterface
        fun showPasswordView() {
            runOnUiThread {
                // The password the dialog returns is passed to the page's onPasswordCallback as a
                // single-quoted string.
                PasswordDialog(this@WebActivity) { password ->
                    binding.webView.evaluateJavascript(
                        "javascript:onPasswordCallback('$password')", null
                    )
                }.show()
            }
        }

        /**
         * The no-argument form always shows the share button.
         */
        @JavascriptInterface
        fun showShareView() {
            runOnUiThread {
                this@WebActivity.showShareView(true)
            }
        }

        /**
         * 是否显示分享按钮
         */
        @JavascriptInterface
        fun showShareView(flag: String) {
            // Only "1" shows the share button; any other value hides it.
            runOnUiThread {
                this@WebActivity.showShareView("1" == flag)
            }
        }

        @JavascriptInterface
        fun showHomeView(flag: String) {
            // Only "1" shows the home icon and its divider; any other value hides both.
            runOnUiThread {
                this@WebActivity.showHomeView("1" == flag)
            }
        }

        /**
         * 分享链接
         */
        @JavascriptInterface
        fun startShare(title: String, desc: String, url: String) {
            // Opens a share dialog for the link the page supplies.
            runOnUiThread {
                ShareDetailDialog(this@WebActivity, title, desc, url).show()
            }
        }

        @JavascriptInterface
        fun startShareImage(base64Image: String, showDownloadIcon: String) {
            // Passes the page's image and its download-icon flag straight to the share dialog.
            runOnUiThread {
                ShareDetailDialog(this@WebActivity).setShareImage(
                    base64Image,
                    showDownloadIcon
                ).show()
            }
        }
    }

    /**
     * When the button is shown it gets a fresh listener that asks the page to run
     * requestShareData().
     */
    private fun showShareView(flag: Boolean) {
        if (!flag) {
            binding.titleLayout.otherImage.visibility = View.GONE
        } else {
            binding.titleLayout.otherImage.visibility = View.VISIBLE
            binding.titleLayout.otherImage.setOnClickListener {
                binding.webView.evaluateJavascript("javascript:requestShareData()", null)
            }
        }
    }

    /**
     * When shown, tapping the home icon only calls onHomeCallback() in the page; navigation is
     * left to the page.
     */
    private fun showHomeView(flag: Boolean) {
        if (!flag) {
            binding.titleLayout.divider.visibility = View.GONE
            binding.titleLayout.iconHome.visibility = View.GONE
        } else {
            binding.titleLayout.divider.visibility = View.VISIBLE
            binding.titleLayout.iconHome.visibility = View.VISIBLE
            binding.titleLayout.iconHome.setOnClickListener {
                binding.webView.evaluateJavascript(
                    "javascript:onHomeCallback()", null
                )
            }
        }
    }

    /**
     * Resolves the picker path through getFileRealPath into a File. The file is sent as the
     * multipart part "file" under its own name, orderNo as a text part, and token as a separate
     * argument.
     */
    fun requestTrustFileUpload(path: String, orderNo: String, token: String) {
        showLoading()
        val uri = Uri.parse(path)
        val s = CommUtils.getFileRealPath(uri)
        val file = File(s)
        val requestFile: RequestBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val map = HashMap<String, RequestBody>()
        // The text part is created with no media type.
        val orderNoBody = RequestBody.create(null, orderNo)
        map["orderNo"] = (orderNoBody)
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else
            apiService.requestTrustUploadFile(
                MultipartBody.Part.createFormData(
                    "file",
                    file.name, requestFile
                ), map, token
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TrustFileUploadResponseConsumer(this, true, this), TrustFileUploadFailureConsumer<Any>(this, true))
    }

    /**
     * The single "param" value carries a platform marker, the user's traceId and the message. With
     * no user, params are built empty. Any exception is only printed, so reporting cannot disturb
     * the page.
     */
    private fun requestReportError(errorMsg: String) {
        runOnUiThread {
            try {
                val params: MutableMap<String, Any>
                RequestParams.Builder().apply {
                    App.instance.user_2?.let {
                        append(
                            "param",
                            "----Android----H5Log----" + it.traceId + "----" + errorMsg
                        )
                    }
                }.build().also {
                    params = it
                }
                NetworkUtils.isConnected()
                apiService.requestReportError(params)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ReportErrorResponseConsumer(this, true), ReportErrorFailureConsumer<String>(this, true))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both choosers use request code 0, so requestCode is not checked. The picked Uri goes through
     * getFileRealPath and is parsed again, so the page receives a path-based Uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && null != data.data) {
            if (valueCallback != null) {
                valueCallback!!.onReceiveValue(
                    Uri.parse(
                        CommUtils.getFileRealPath(data.data!!)
                    )
                )
                valueCallback = null
            } else {
                // The multi-file callback receives an array holding the single picked image.
                val results: ArrayList<Uri> = ArrayList()
                results.add(
                    Uri.parse(CommUtils.getFileRealPath(data.data!!))
                )
                valueCallbacks!!.onReceiveValue(results.toTypedArray())
            }
        } else {
            // With no data, both callbacks receive null and are cleared, so the WebView can open a
            // chooser again.
            valueCallback?.onReceiveValue(null)
            valueCallback = null
            valueCallbacks?.onReceiveValue(null)
            valueCallbacks = null
        }
    }
}
