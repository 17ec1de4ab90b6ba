/*
 * Runs the launch screen. If the app says the main screen has already started, the activity closes
 * at once. Otherwise it asks for privacy consent once and fetches a launch item from the API. That
 * item is either a still image shown with a three-second skip countdown, or a GIF that is
 * downloaded into the cache and played before moving on. The next screen is the guide or the main
 * screen, chosen by a cache flag. initView drives the flow and requestLauncher picks between the
 * image path and requestPremission, which stores the GIF path in mGifPath for the Aria download
 * callbacks to read. The countdown is a chain of delayed what=0 messages on handler, cleared by
 * the skip button and by onDestroy, while recommended products are preloaded into the app object
 * alongside.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.alibaba.fastjson2.JSON
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.Launcher
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.databinding.ActivityLauncherBinding
import com.jalrara.easyfund.dialog.PrivateDialog
import com.jalrara.easyfund.listener.OnResultListener
import com.jalrara.easyfund.net.RequestParams
import com.jalrara.easyfund.permission.PermissionInterceptor
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import com.umeng.analytics.MobclickAgent
import com.youth.banner.util.LogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import org.json.JSONObject
import pl.droidsonroids.gif.GifDrawable
import retrofit2.HttpException

class LauncherActivity : BaseActivity(), DownloadTaskListener {

    val binding by lazy { inflateBinding() }
    /**
     * Full path of the GIF being downloaded. It is set before the download starts because
     * onTaskComplete only receives the task and rereads this path to check that the file exists.
     */
    private var mGifPath = ""

    /**
     * When the app reports the main screen as already started, the activity finishes at once;
     * initView checks the same flag and returns early, so no views or requests are set up in that
     * case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (App.instance.isStartMainActivity){
            finish()
        }
    }

    /**
     * Immersive flags are applied immediately and again 500 ms later on the app-wide handler, so
     * they are set a second time after the resume has settled.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUI()
        App.instance.handler.postDelayed({ hideSystemUI() }, 500)
    }

    /**
     * Removing pending what=0 messages stops a countdown tick from calling gotoNextPage after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        handler.removeMessages(0)
        super.onDestroy()
    }

    private fun hideSystemUI() {
        //隐藏虚拟按键，并且全屏
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    /**
     * Countdown where arg1 holds the remaining seconds. Starting from 3, it shows "3s后跳过", posts 2
     * one second later, then 1, and on 0 it navigates and hides the label. Every message uses
     * what=0, so one removeMessages(0) cancels the whole chain.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.arg1 == 0) {
                gotoNextPage()
                binding.remain.visibility = View.GONE
            } else {
                binding.remain.text = "${msg.arg1}s后跳过"
                // The label text is rewrapped in a span covering its full length so the size from
                // CommUtils.getFontSize(35) applies to the whole string.
                SpannableString(binding.remain.text.toString()).let {
                    it.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(35)), 0,
                        binding.remain.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.remain.text = it
                }

                val message = Message()
                message.what = 0
                message.arg1 = msg.arg1 - 1
                sendMessageDelayed(message, 1000)
            }
        }
    }

    /**
     * The guide screen is shown until the "read_guide" cache flag is true. finish removes the
     * launcher from the back stack so back does not return here.
     */
    fun gotoNextPage() {
        if (Cache.get("read_guide", false)) {
            startActivity(Intent(this@LauncherActivity, MainActivity::class.java))
        } else {
            startActivity(Intent(this@LauncherActivity, GuideActivity::class.java))
        }
        finish()
    }

    /**
     * Consent sets hasNeedSavePrivate on the app and continues with the launch request; refusal
     * closes the activity. This path does not call preloadManRecommend.
     */
    private fun showPrivateDialog() {
        PrivateDialog(this, object : OnResultListener<Boolean> {
            override fun onResult(data: Boolean) {
                if (data) {
                    App.instance.hasNeedSavePrivate = true
                    requestLauncher()
                } else {
                    finish()
                }
            }
        }).show()
    }

    override fun initView() {
        super.initView()
        if (App.instance.isStartMainActivity)
            return
        val textColor = resources.getColor(R.color.text_tab_normal)
        val bgColor = getColor(R.color.color_F0F0FA)
        binding.remain.background = CommUtils.getRoundBg(bgColor, textColor, 1f, 32f)
        // The skip click cancels the countdown chain before navigating, so a later tick cannot
        // start the next screen a second time.
        binding.remain.setOnClickListener {
            hideSystemUI()
            handler.removeMessages(0)
            gotoNextPage()
        }
        // Until "has_read_private" is set, the privacy dialog is shown and setup stops here; the
        // dialog callback resumes the flow.
        if (!Cache.get("has_read_private", false)) {
            showPrivateDialog()
            return
        }
        requestLauncher()
        preloadManRecommend()
    }

    private fun requestLauncher() {
        showLoading()
        // When offline, the loading view is dismissed and a no-network tip is shown. No request is
        // made and nothing navigates from this branch.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            // The call runs on a new thread and its result is delivered on the main thread, where
            // the views are updated.
            apiService.requestLauncher()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    CommUtils.log(JSON.toJSONString(it))
                    closeResource()
                    if (it.isSuccess) {
                        // A successful response with null data goes straight to the next screen
                        // with no image or countdown.
                        if (it.data == null) gotoNextPage()
                        it.data?.let { launcher ->
                            if (launcher.imageUrl.endsWith(".gif")) {
                                requestPremission(launcher)
                            } else {
                                val url = launcher.imageUrl
                                if (!TextUtils.isEmpty(url)) {
                                    CommUtils.log("url=$url")
                                    // Remote URLs go through ImageLoader. Anything else is opened
                                    // as a content URI when PictureMimeType says so, otherwise as
                                    // a local file path. Picasso decodes it as RGB_565, 2 bytes
                                    // per pixel instead of 4.
                                    if (url.startsWith("http")) {
                                        ImageLoader.displayImage(url, binding.image)
                                    } else {
                                        Picasso.get().load(if (PictureMimeType.isContent(url)) Uri.parse(
                                                url
                                            ) else Uri.fromFile(File(url)))
                                            .config(Bitmap.Config.RGB_565)
                                            .into(binding.image)
                                    }
                                }
                                // The countdown starts even when the URL is empty, so the screen
                                // still advances after three seconds.
                                binding.remain.visibility = View.VISIBLE
                                Message().let { message ->
                                    message.what = 0
                                    message.arg1 = 3
                                    handler.sendMessage(message)
                                }
                            }
                        }
                    } else {
                        // A false result from resolveFailResponse means the failure was not
                        // handled there. In that case both code 601 and any other code end in
                        // gotoNextPage, the others after a toast of the server message.
                        if (!resolveFailResponse(it.code, it.msg, true)) {
                            if (it.code == 601) {
                                try {
                                    val json = JSONObject(it.data.toString())
                                    json.optString("mobile")
                                    it.code
                                    gotoNextPage()
                                } catch (e: Exception) {
                                    gotoNextPage()
                                }
                            } else {
                                CommUtils.toast(it.msg)
                                it.code
                                it.msg
                                gotoNextPage()
                            }
                        }
                    }
                }, LauncherActivityRequestErrorHandler<Throwable>(this, true, this))
        }
    }

    /**
     * Builds an error consumer. HTTP 500 and 502 go to resolveFailResponse and count as handled
     * whatever it returns. Other HTTP codes read the error body as JSON, turn its string "code"
     * field into an Int and report the body with the user's traceId, or "未登录" when user_2 is null.
     * A body that is not JSON, or a non-numeric code, throws inside the try and leaves
     * isFailResponse false.
     */
    private fun requestLauncherErrorConsumer(): Consumer<Throwable> {
        return Consumer<Throwable> { throwable ->
            val traceId = if (App.instance.user_2 == null) {
                "未登录"
            } else {
                App.instance.user_2!!.traceId
            }
            var isFailResponse = false
            try {
                if (throwable is HttpException) {
                    when (throwable.code()) {
                        500 -> {
                            resolveFailResponse(500, "", true)
                            isFailResponse = true
                        }
                        502 -> {
                            resolveFailResponse(502, "", true)
                            isFailResponse = true
                        }
                        else -> {
                            if (throwable.response() != null && throwable.response()!!
                                    .errorBody() != null
                            ) {
                                val errorBody = throwable.response()!!.errorBody()!!.string()
                                val json =
                                    JSONObject(errorBody)
                                val code = json.optString("code").toInt()
                                val msg = json.optString("msg")
                                MobclickAgent.reportError(
                                    App.instance,
                                    "用户traceId=$traceId, errorMessage=$errorBody"
                                )
                                isFailResponse = resolveFailResponse(code, msg, true)
                            }
                        }
                    }
                } else {
                    MobclickAgent.reportError(
                        App.instance,
                        "用户traceId=$traceId, errorMessage=${throwable.message}"
                    )
                    CommUtils.log(
                        "未判断的异常=${throwable.message}"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Unhandled errors show a network error tip with retryRequest as its action, but only
            // while hasCommitRequest is false.
            if (!isFailResponse) {
                if (!hasCommitRequest) {
                    showNetworkErrorTip { retryRequest() }
                }
            }

            // Stack trace, closeResource and logging run on every error path, handled or not.
            throwable.printStackTrace()
            closeResource()
            CommUtils.log("error=${throwable.message}")
        }
    }

    /**
     * The GIF is cached in cacheDir under the server-supplied imageName. If that file already
     * exists, it is played without asking for permissions or downloading again.
     */
    fun requestPremission(launcher: Launcher) {
        val filePath = cacheDir.absolutePath + File.separator + launcher.imageName
        // A name such as "../x" resolves outside cacheDir, so the GIF is skipped and the app moves
        // on.
        if (!isInsideCacheDir(File(filePath))) {
            gotoNextPage()
            return
        }
        if (File(filePath).exists()) {
            showGif(GifDrawable(filePath))
            return
        }
        mGifPath = filePath
        // Asks for read and write storage together; the interceptor receives the reason text shown
        // for the request.
        XXPermissions.with(this)
            .permission(Permission.READ_EXTERNAL_STORAGE)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .interceptor(PermissionInterceptor("用于下载gif动态图"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // With a partial grant nothing is downloaded and the screen moves on.
                    if (!allGranted) {
                        LogUtils.e("launcherActivity-获取部分权限成功，但部分权限未正常授予")
                        gotoNextPage()
                        return
                    }
                    Cache.put("has_permission", true)
                    // The activity is registered with Aria before the task is created, so the
                    // DownloadTaskListener callbacks below receive this download's events.
                    Aria.download(this@LauncherActivity).register()
                    Aria.download(this@LauncherActivity).load(launcher.imageUrl)     //读取下载地址
                        .setFilePath(filePath) //设置文件保存的完整路径
                        .create() //启动下载
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // A denial records the current time under "temp_permission" and skips the GIF.
                    Cache.put("temp_permission", System.currentTimeMillis())
                    gotoNextPage()
                }
            })
    }


    /**
     * Fetches recommended products with fixed platform, channel and entry parameters and stores
     * successful data in App.instance.mainRecommendProduct. Unlike requestLauncher, it never
     * navigates on success or failure.
     */
    private fun preloadManRecommend() {
        val params = RequestParams.Builder()
            .append("platform", "app")
            .append("channelNo", "101")
            .append("entryPath", "2")
            .build()
        // Same offline branch as requestLauncher. Because initView calls both methods, an offline
        // start reaches this tip from each call.
        if (!NetworkUtils.isConnected()) {
            dismissLoading()
            showNoNetworkTip()
        } else {
            apiService.requestRecommendProducts(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    CommUtils.log(JSON.toJSONString(it))
                    closeResource()
                    if (it.isSuccess) {
                        it.data?.let { data ->
                            App.instance.mainRecommendProduct = data
                        }
                    } else {
                        if (!resolveFailResponse(it.code, it.msg, true)) {
                            if (it.code == 601) {
                                try {
                                    val json = JSONObject(it.data.toString())
                                    json.optString("mobile")
                                    it.code
                                } catch (e: Exception) {
                                }
                            } else {
                                CommUtils.toast(it.msg)
                                it.code
                                it.msg
                            }
                        }
                    }
                }, {
                    // Inline error handler with the same rules as requestLauncherErrorConsumer.
                    // 500 and 502 count as handled. Other HTTP codes parse the error body's "code"
                    // and "msg" and report them with the traceId. Parse failures are caught and
                    // leave the error unhandled, which shows the retry tip while hasCommitRequest
                    // is false.
                    val traceId = if (App.instance.user_2 == null) {
                        "未登录"
                    } else {
                        App.instance.user_2!!.traceId
                    }
                    var isFailResponse = false
                    try {
                        if (it is HttpException) {
                            when (it.code()) {
                                500 -> {
                                    resolveFailResponse(500, "", true)
                                    isFailResponse = true
                                }
                                502 -> {
                                    resolveFailResponse(502, "", true)
                                    isFailResponse = true
                                }
                                else -> {
                                    if (it.response() != null && it.response()!!
                                            .errorBody() != null
                                    ) {
                                        val errorBody = it.response()!!.errorBody()!!.string()
                                        val json =
                                            JSONObject(errorBody)
                                        val code = json.optString("code").toInt()
                                        val msg = json.optString("msg")
                                        MobclickAgent.reportError(
                                            App.instance,
                                            "用户traceId=$traceId, errorMessage=$errorBody"
                                        )
                                        isFailResponse = resolveFailResponse(code, msg, true)
                                    }
                                }
                            }
                        } else {
                            MobclickAgent.reportError(
                                App.instance,
                                "用户traceId=$traceId, errorMessage=${it.message}"
                            )
                            CommUtils.log(
                                "未判断的异常=${it.message}"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (!isFailResponse) {
                        if (!hasCommitRequest) {
                            showNetworkErrorTip { retryRequest() }
                        }
                    }

                    it.printStackTrace()
                    closeResource()
                    CommUtils.log("error=${it.message}")
                })
        }
    }

    /**
     * Both paths are made canonical first, so ".." and symlinks are resolved. Path.startsWith then
     * compares whole name elements, so "/data/cache2/a.gif" is not inside "/data/cache". Any
     * exception, such as an IOException from canonicalisation, counts as outside.
     */
    private fun isInsideCacheDir(file: File): Boolean {
        return try {
            file.canonicalFile.toPath().startsWith(cacheDir.canonicalFile.toPath())
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The GIF replaces the still image and hides the countdown label. Navigation comes from the
     * animation listener when the animation ends, not from a timer.
     */
    private fun showGif(gifDrawable: GifDrawable) {
        gifDrawable.addAnimationListener { CommUtils.log("animation end"); gotoNextPage() }
        binding.icon.setImageDrawable(gifDrawable)
        binding.remain.visibility = View.GONE
        binding.icon.visibility = View.VISIBLE
        binding.image.visibility = View.GONE
    }

    /**
     * Only request code 1 is handled. grantResults is indexed in step with permissions for
     * logging. Any result of -1 (PERMISSION_DENIED) shows a toast, stores the time under
     * "temp_permission" and still calls requestLauncher; when all are granted, "has_permission" is
     * stored first.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            var i = 0
            for (permission in permissions) {
                CommUtils.log(permission + "=" + grantResults[i++])
            }

            for (grantResult in grantResults) {
                if (grantResult == -1) {
                    CommUtils.toast("您未授权网络和存储权限，App某些功能可能无法正常运行")
                    Cache.put("temp_permission", System.currentTimeMillis())
                    requestLauncher()
                    return
                }
            }

            Cache.put("has_permission", true)
            requestLauncher()
        }
    }

    /**
     * Progress and lifecycle events from the download are ignored; only cancel, fail and complete
     * move the screen on.
     */
    override fun onTaskPre(task: DownloadTask) {

    }

    override fun onTaskStart(task: DownloadTask?) {
    }

    override fun onTaskRunning(task: DownloadTask?) {
    }

    override fun onTaskStop(task: DownloadTask?) {
    }

    /**
     * A cancelled or failed download skips the GIF and goes to the next screen.
     */
    override fun onTaskCancel(task: DownloadTask) {
        gotoNextPage()
    }

    override fun onTaskFail(task: DownloadTask, e: Exception?) {
        gotoNextPage()
    }

    /**
     * Completion reads mGifPath rather than the task and falls back to the next screen when no
     * file exists at that path.
     */
    override fun onTaskComplete(task: DownloadTask) {
        if (File(mGifPath).exists()) {
            showGif(GifDrawable(mGifPath))
        } else {
            gotoNextPage()
        }
    }

    override fun onPre(task: DownloadTask?) {
    }

    override fun onNoSupportBreakPoint(task: DownloadTask?) {
    }

    override fun onTaskResume(task: DownloadTask?) {
    }

    override fun onWait(task: DownloadTask?) {
    }
}
