/*
 * Exposes native app features to web pages through a JavaScript bridge object: page navigation,
 * login state, loading indicators, image picking and multipart uploads, background colours,
 * sharing and image saving. Most bridge methods post their work to the host activity's UI thread
 * through the private runOnUiThread, and several hand it a prebuilt action object instead of an
 * inline block. Image picking opens only after storage and camera permissions are all granted, and
 * the picker result goes to a listener built with this bridge. The internal upload methods turn a
 * picked path into multipart parts and send them through the activity's apiService on a new
 * thread, handling results on the main thread. Two WebView extensions add the bridge as fdNative
 * only for https pages on the home url's host, and keep that state in step when going back.
 */
package com.jalrara.easyfund.comm

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.dialog.CommonDialog
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.FinishPageEvent
import com.jalrara.easyfund.event.LogoutEvent
import com.jalrara.easyfund.event.RefreshUserInfoEvent
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.AuthResultActivity
import com.jalrara.easyfund.ui.BaseActivity
import com.jalrara.easyfund.ui.InvestorInfoActivity
import com.jalrara.easyfund.ui.LandscapeWebActivity
import com.jalrara.easyfund.ui.LoginActivity
import com.jalrara.easyfund.ui.MainActivity
import com.jalrara.easyfund.ui.PositionActivity
import com.jalrara.easyfund.ui.RecordResultActivity
import com.jalrara.easyfund.ui.ReplaceMobileActivity
import com.jalrara.easyfund.ui.RiskEvaluationActivity
import com.jalrara.easyfund.ui.RiskEvaluationResultActivity
import com.jalrara.easyfund.ui.TradeRecordActivity
import com.jalrara.easyfund.ui.UploadMaterialActivity
import com.jalrara.easyfund.ui.UserInfoActivity
import com.jalrara.easyfund.ui.VerifyActivity
import com.jalrara.easyfund.ui.WebActivity
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.jalrara.easyfund.utils.SaveImageHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.smtt.sdk.WebView
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.BaseMediaObject
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

/**
 * The activity is the host for every posted block, loading indicator, dialog, picker and upload.
 * Subclasses supply executeBack, config and the Int overload of setBackgroundColor. Kotlin default
 * arguments on the bridge methods create no extra JVM overloads, so JavaScript must pass every
 * parameter.
 */
abstract class JavaScriptObject(internal val activity: BaseActivity) {

    @JavascriptInterface
    fun getToken(foreLogin: Boolean): String {
        val token = App.instance.token
        if (CommUtils.isEmpty(token)) {
            if (foreLogin) {
                runOnUiThread {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("fromLogin", false)
                    activity.startActivity(intent)
                }
            }
            return ""
        }
        return token!!
    }

    @JavascriptInterface
    fun getAppInfo(): String {
        return JSON.toJSONString(CommUtils.getCommonParams())
    }

    @JavascriptInterface
    fun getAppVersionName(): String {
        return CommUtils.getVersionName()
    }

    @JavascriptInterface
    fun goBack() {
        // How "back" behaves is left to the subclass's executeBack, unlike closePage and back,
        // which always finish the activity.
        runOnUiThread { executeBack() }
    }

    abstract fun executeBack()

    @JavascriptInterface
    fun closePage() {
        runOnUiThread { activity.finish() }
    }

    @JavascriptInterface
    fun back() {
        runOnUiThread { activity.finish() }
    }

    @JavascriptInterface
    fun gotoResignCardPage(moneyAccount: String) {
        // The action runs on the UI thread because it is a () -> Unit value passed to the private
        // runOnUiThread. The same holds for the other action objects below.
        runOnUiThread(GotoResignCardAction(moneyAccount, this))
    }


    @JavascriptInterface
    fun gotoCertiReficationPage() {
        runOnUiThread {
            activity.startActivity(Intent(activity, AuthResultActivity::class.java))
        }
    }

    @JavascriptInterface
    fun buy(type: String, fundCode: String, fundName: String) {
        // The log line reads the same as in buyV2, so the two calls cannot be told apart in the
        // log.
        CommUtils.log("call buy($type,$fundCode,$fundName)")
        runOnUiThread(BuyAction(type, this, fundName, fundCode))
    }


    @JavascriptInterface
    fun buyV2(type: String, fundCode: String, fundName: String, productType: String = "0") {
        CommUtils.log("call buy($type,$fundCode,$fundName)")
        runOnUiThread(BuyV2Action(type, this, fundName, fundCode, productType))
    }

    @JavascriptInterface
    fun gotoRiskPage() {
        runOnUiThread {
            val intent = Intent(activity, RiskEvaluationActivity::class.java)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun gotoRiskResultPage() {
        runOnUiThread {
            val intent = Intent(activity, RiskEvaluationResultActivity::class.java)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun gotoAuthPage() {
        runOnUiThread {
            val intent = Intent(activity, VerifyActivity::class.java)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun gotoLoginPage() {
        runOnUiThread {
            val intent = Intent(activity, LoginActivity::class.java)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun gotoInvestorInfoPage() {
        runOnUiThread {
            // The token is checked when the block runs on the UI thread, not when JavaScript
            // calls. An empty token leads to login instead of the investor page.
            if (CommUtils.isEmpty(App.instance.token)) {
                val intent = Intent(activity, LoginActivity::class.java)
                activity.startActivity(intent)
            } else {
                val intent = Intent(activity, InvestorInfoActivity::class.java)
                activity.startActivity(intent)
            }

        }
    }


    @JavascriptInterface
    fun setTitle(title: String) {
        // An empty title is ignored, so the current title stays as it is.
        if (CommUtils.isEmpty(title)) {
            return
        }
        runOnUiThread {

            // Only the title is named, so isResumeReload keeps its default of -1.
            config(title = title)
        }

    }

    abstract fun config(isResumeReload: Int = -1, title: String = "")

    @JavascriptInterface
    fun showLoading() {
        runOnUiThread { activity.showLoading() }
    }

    @JavascriptInterface
    fun dismissLoading() {
        runOnUiThread { activity.dismissLoading() }
    }

    @JavascriptInterface
    fun openMiniProgram(miniId: String, path: String) {
        // Both arguments are unused; the same OpenMiniProgramAction runs on every call.
        runOnUiThread(OpenMiniProgramAction)
    }

    @JavascriptInterface
    fun setResumeReload(isReload: Boolean) {
        // true maps to config(1) and false to config(0). Unlike setTitle, config is called
        // directly on the caller's thread rather than posted.
        if (isReload) {
            config(1)
        } else {
            config(0)
        }
    }

    @JavascriptInterface
    fun requestUpdateUserInfo() {
        // Without a logged-in user, the call shows a toast and posts no refresh event.
        if (App.instance.user == null) {
            CommUtils.toast("用户未登录")
            return
        }
        EventBus.getDefault().post(RefreshUserInfoEvent(0))
    }

    @JavascriptInterface
    fun gotoOrderDetailPage(type: String, fundCode: String, orderNo: String) {
        runOnUiThread(GotoOrderDetailAction(type, this, orderNo, fundCode))
    }

    @JavascriptInterface
    fun gotoTradeRecordPage(type: String = "0") {
        runOnUiThread {
            val intent = Intent(activity, TradeRecordActivity::class.java)
            // type must be a decimal integer string, for example "2" becomes extra 2. Any other
            // text throws NumberFormatException inside the posted block.
            intent.putExtra("type", type.toInt())
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun openLandscapeWebPage(url: String, title: String = "") {
        runOnUiThread {
            val intent = Intent(activity, LandscapeWebActivity::class.java)
            // The url and title are passed through unchanged. A JavaScript caller must pass both,
            // even though title has a default here.
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun openPortraitWebPage(url: String, title: String = "") {
        runOnUiThread {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun contactService() {
        runOnUiThread(ContactServiceAction)
    }

    @JavascriptInterface
    fun startContactService(url: String) {
        runOnUiThread(StartContactServiceAction(url))
    }

    @JavascriptInterface
    fun gotoUploadMaterialPage(fundCode: String, orderNo: String) {
        runOnUiThread {
            val intent = Intent(activity, UploadMaterialActivity::class.java)
            intent.putExtra("orderNo", orderNo)
            intent.putExtra("fundCode", fundCode)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun gotoFundContractPage(fundCode: String, fundName: String) {
        runOnUiThread {
            val intent = Intent(activity, RecordResultActivity::class.java)
            intent.putExtra("fundName", fundName)
            intent.putExtra("fundCode", fundCode)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun gotoPositionPage(type: String) {
        runOnUiThread {
            val intent = Intent(activity, PositionActivity::class.java)
            // Same rule as the trade record page: "1" becomes 1, and non-numeric text throws
            // inside the posted block.
            intent.putExtra("type", type.toInt())
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun upgradeApp() {
        runOnUiThread(UpgradeAppAction)
    }


    @JavascriptInterface
    fun gotoMainPage(index: String) {
        runOnUiThread(GotoMainPageAction(index, this))
    }

    @JavascriptInterface
    fun navigateHomePage() {
        runOnUiThread {
            // The tab switch and the page-finish event are posted before MainActivity starts, so
            // subscribers react before the home screen comes forward.
            EventBus.getDefault().post(ChangeTabEvent(0))
            EventBus.getDefault().post(FinishPageEvent(0))
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun logout() {
        runOnUiThread {
            // In-memory login state is cleared first, then the four cached keys, and only then are
            // the events posted. Subscribers reacting to LogoutEvent therefore already see no
            // token or user.
            App.instance.token = ""
            App.instance.user = null
            Cache.delete("hasLogin")
            Cache.delete("token")
            Cache.delete("user")
            Cache.delete("channelNo")
            MobclickAgent.onProfileSignOff()
            EventBus.getDefault().post(LogoutEvent(0))
            EventBus.getDefault().post(FinishPageEvent(0))
            EventBus.getDefault().post(ChangeTabEvent(0))
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Builds one part per picked item, named by position: two items give "file-0" and "file-1".
     * Each part uses the compressed path when it is not empty, otherwise the original path.
     */
    private fun uploadImages(paths: List<LocalMedia>) {
        try {
            val parts = ArrayList<MultipartBody.Part>()
            paths.forEachIndexed { index, media ->
                var path = media.compressPath
                if (CommUtils.isEmpty(path)) {
                    path = media.path
                }
                val fileUri = Uri.parse(path)
                // The picker's path is parsed as a Uri and resolved to a filesystem path before a
                // File can be wrapped in a request body.
                val filePath = CommUtils.getFileRealPath(fileUri)

                val file = File(filePath)
                val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                val part = MultipartBody.Part.createFormData("file-$index", file.name, requestBody)
                parts.add(part)
            }
            val params: MutableMap<String, RequestBody> = HashMap()
            // fileType is sent as a plain text part with no media type, alongside the file parts.
            val fileType = RequestBody.create(null, "feedback")
            params["fileType"] = fileType
            // The offline check comes after all parts are built, so a bad path throws and is
            // caught before the network is checked.
            if (!NetworkUtils.isConnected()) {
                activity.dismissLoading()
                activity.showNoNetworkTip()
                return
            }
            // The request is subscribed on a fresh thread, and both consumers run on the main
            // thread, where they can touch the activity.
            activity.apiService.uploadFeedbackImgs(parts, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ImagesUploadResultConsumer(activity, true), ImagesUploadErrorConsumer(activity, true))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            showLoading()
        }
    }


    /**
     * Uploads only the first picked item, as a single part named "file". It reads that item's
     * compressPath with no fallback to the original path, and an empty list throws into the catch
     * below.
     */
    internal fun uploadFeedbackImage(paths: List<LocalMedia>) {
        try {
            val fileUri = Uri.parse(paths[0].compressPath)

            val filePath = CommUtils.getFileRealPath(fileUri)
            val file = File(filePath)
            val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val part = MultipartBody.Part.createFormData("file", file.name, requestBody)

            val params: MutableMap<String, RequestBody> = HashMap()
            val fileType = RequestBody.create(null, "feedback")
            params["fileType"] = fileType
            // The request sends the token, a fileType of feedback and a type of common as text
            // parts next to the file.
            val token = RequestBody.create(null, App.instance.token)
            params["token"] = token

            val type = RequestBody.create(null, "common")
            params["type"] = type
            if (!NetworkUtils.isConnected()) {
                activity.dismissLoading()
                activity.showNoNetworkTip()
                return
            }
            // The loading indicator appears only once the device is online. The offline path hides
            // any indicator and shows the no-network tip instead.
            showLoading()
            activity.apiService.uploadSingleFile(part, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FeedbackUploadConsumer(activity, true),
                    FeedbackImageUploadErrorConsumer(activity, true)
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JavascriptInterface
    fun uploadFeedbackImg() {
        CommUtils.log("---- JavascriptInterface ：uploadFeedbackImg ----")
        runOnUiThread {
            // All three permissions must be granted. The loop stops at the first one that is not,
            // which is enough to show the dialog.
            val requiredPermissions = ArrayList<String>()
            requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            requiredPermissions.add(Manifest.permission.CAMERA)
            var hasPermission = true
            for (permission in requiredPermissions) {
                val checkSelfPermission = ContextCompat.checkSelfPermission(activity, permission)
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false
                    break
                }
            }
            if (!hasPermission) {
                // The dialog's confirm action gets this bridge, and the picker is not opened on
                // this call. The user has to call the bridge again after granting.
                val rejectGetPermissionDialog = CommonDialog(activity)
                rejectGetPermissionDialog
                    .config(null, "系统需要您授予相册和相机权限", "去授权", null, FeedbackImgPermissionRequest(this)
                    )
                    .show()
                return@runOnUiThread
            }

            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(PicassoEngine.createPicassoEngine()) // 外部传入图片加载引擎，必传项
                .isOpenClickSound(true)
                .setCompressEngine(CompressEngine())
                .isSelectZoomAnim(true)
                .setLanguage(0)
                .setMaxSelectNum(1)
                .forResult(FeedbackImgResultListener(this))
        }
    }

    @JavascriptInterface
    fun chooseImageAndUpload(type: String, params: String) {
        CommUtils.log("chooseImageAndUpload,type=$type,params=$params")
        runOnUiThread {
            val requiredPermissions = ArrayList<String>()
            requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requiredPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            requiredPermissions.add(Manifest.permission.CAMERA)
            var hasPermission = true
            for (permission in requiredPermissions) {
                val checkSelfPermission = ContextCompat.checkSelfPermission(activity, permission)
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false
                    break
                }
            }
            if (!hasPermission) {
                val rejectGetPermissionDialog = CommonDialog(activity)
                rejectGetPermissionDialog
                    .config(null, "系统需要您授予相册和相机权限", "去授权", null, ChooseImagePermissionAction(this)
                    )
                    .show()
                return@runOnUiThread
            }

            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(PicassoEngine.createPicassoEngine()) // 外部传入图片加载引擎，必传项
                .isOpenClickSound(true)
                .setCompressEngine(CompressEngine())
                .isSelectZoomAnim(true)
                .setLanguage(0) // 可选国际化-多语言
                .setMaxSelectNum(1)
                .forResult(ImagePickCallback(this, type, params))
        }
    }

    /**
     * Unlike the feedback uploads, the loading indicator appears before any work. The outer catch
     * hides it again if building the request throws.
     */
    internal fun uploadImage(type: String, path: String, extraParams: String) {
        try {
            CommUtils.log("uploadImage request prepare,params=$extraParams")

            showLoading()

            val fileUri = Uri.parse(path)
            val filePath = CommUtils.getFileRealPath(fileUri)

            val file = File(filePath)
            val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val part = MultipartBody.Part.createFormData("file", file.name, requestBody)

            val params: MutableMap<String, RequestBody> = HashMap()


            // Each key of the JSON object becomes a text part. For {"a":"1","b":2}, optString
            // yields a="1" and b="2". Malformed JSON is caught here and the file is sent with no
            // extra parts.
            try {
                val jsonObject = JSONObject(extraParams)
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()

                    val value =
                        RequestBody.create(null, jsonObject.optString(key))
                    params[key] = value
                    CommUtils.log("$key=${jsonObject.optString(key)}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The params are logged as JSON after being built and before the network check.
            CommUtils.log("uploadImage request,params=${JSON.toJSONString(params)}")
            if (!NetworkUtils.isConnected()) {
                activity.dismissLoading()
                activity.showNoNetworkTip()
                return
            }
            activity.apiService.requestCommonUploadFile(part, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ImageUploadResultConsumer(activity, true, type, type), ImageUploadErrorConsumer(activity, true))
        } catch (e: Exception) {
            e.printStackTrace()
            dismissLoading()
        }
    }

    abstract fun setBackgroundColor(direction: String, startColor: Int, endColor: Int)

    /**
     * Every bridge method that needs the UI goes through here, so its block runs via the
     * activity's runOnUiThread.
     */
    private fun runOnUiThread(callback: () -> Unit) {
        activity.runOnUiThread { callback() }
    }

    @JavascriptInterface
    fun setBackgroundColor(direction: String, startColor: String, endColor: String) {

        runOnUiThread {
            // Color.parseColor throws IllegalArgumentException on text it does not accept. The
            // catch then skips the whole call, so neither colour is applied.
            try {
                setBackgroundColor(direction, Color.parseColor(startColor), Color.parseColor(endColor))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun gotoUpdateMobilePage() {
        runOnUiThread {
            val intent = Intent(activity, ReplaceMobileActivity::class.java)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun gotoUserInfoPage() {
        runOnUiThread {
            val intent = Intent(activity, UserInfoActivity::class.java)
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun previewPdfFile(title: String, url: String) {

    }

    @JavascriptInterface
    fun saveImage(url: String) {
        runOnUiThread(SaveImageAction(url))
    }

    @JavascriptInterface
    fun share2Wechat(title: String? = null, desc: String? = null, url: String? = null, base64Image: String? = null) {
        // title, desc, url and base64Image may each arrive as null from JavaScript, and share
        // handles null text the same as empty.
        share(SHARE_MEDIA.WEIXIN, title, desc, url, base64Image)
    }

    @JavascriptInterface
    fun share2WechatMoments(
        title: String? = null,
        desc: String? = null,
        url: String? = null,
        base64Image: String? = null
    ) {
        share(SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, url, base64Image)
    }

    @JavascriptInterface
    fun saveImageBase64(base64Image: String? = null, fileName: String? = null) {
        // Runs on the caller's thread and leaves nulls and file naming to SaveImageHelper.
        SaveImageHelper.saveImageBase64(activity, base64Image, fileName)
    }

    // Shares the decoded base64 image when one is given, otherwise a web link
    private fun share(shareMedia: SHARE_MEDIA, title: String? = "", desc: String? = "", link: String? = "", thumb: String? = null) {
        // Stays null only when decoding throws, and in that case nothing is shared.
        var shareImage: BaseMediaObject? = null
        if (!CommUtils.isEmpty(thumb)) {
            try {

                // Only the exact "data:image/png;base64," prefix is stripped. Any other data-url
                // prefix is left in, and Base64.decode throws on its characters, which the catch
                // below absorbs.
                val decode = Base64.decode(thumb!!.replace("data:image/png;base64,", ""), Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)

                // An image share ignores title, desc and link.
                shareImage = UMImage(activity, bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            val shareImageUrl = UMWeb(link)
            shareImageUrl.setTitle(title)
            shareImageUrl.setDescription(desc)
            // Link shares always use the launcher icon as the thumbnail.
            shareImageUrl.setThumb(UMImage(activity, R.mipmap.app_launcher))
            shareImage = shareImageUrl

        }
        if (shareImage != null) {

            ShareAction(activity).setPlatform(shareMedia).apply {
                // The cast follows the same empty-thumb test that chose the branch above, so an
                // empty thumb always pairs with UMWeb and a non-empty one with UMImage.
                if (CommUtils.isEmpty(thumb)) {
                    withMedia(shareImage as UMWeb)
                } else {
                    withMedia(shareImage as UMImage)
                }

            }.setCallback(ShareResultListener()).share()
        }
    }
}

/** Joins bridge as fdNative only on https pages of homeUrl's host; any other or null url removes it. */
fun WebView.updateBridge(url: String?, homeUrl: String, bridge: JavaScriptObject) {
    val uri = if (url == null) null else Uri.parse(url)
    // The scheme and host are compared as exact strings. A page on the same host over http, or on
    // a subdomain of the home host, gets the bridge removed.
    if (uri != null && uri.scheme == "https" && uri.host == Uri.parse(homeUrl).host) {
        addJavascriptInterface(bridge, "fdNative")
    } else {
        removeJavascriptInterface("fdNative")
    }
}

/**
 * Goes back one page, with the bridge first set for the url of the page returned to; a null entry
 * removes it.
 */
fun WebView.goBackWithBridge(homeUrl: String, bridge: JavaScriptObject) {
    // Reads the entry before the current one. For history A, B, C with C current, index 1 gives
    // B's url, and the bridge is set for B before goBack loads it.
    val list = copyBackForwardList()
    updateBridge(list?.getItemAtIndex(list.currentIndex - 1)?.url, homeUrl, bridge)
    goBack()
}
