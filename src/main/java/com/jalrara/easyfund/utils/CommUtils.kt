/*
 * Groups app-wide helpers in one singleton: unit and screen-size conversion, number and text
 * formatting, package and device metadata, clipboard and toast handling, image saving, AES
 * encryption and the shared request parameters. Nearly every helper reaches the system through
 * App.instance, so they work only once that application instance exists. Several metadata getters
 * cache their first successful result in private fields, and getCommonParams merges those cached
 * values with the device id, the user fields on App.instance and values from Cache into one map.
 * Toasts and save callbacks are posted to App.instance.handler, which is how the worker threads
 * started by saveImages report back.
 */
package com.jalrara.easyfund.utils

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.jalrara.easyfund.comm.saveToAlbum
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.FinishPageEvent
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.ui.MainActivity
import com.squareup.picasso.Picasso
import com.ta.utdid2.device.UTDevice
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.concurrent.thread
import kotlin.jvm.JvmStatic
import kotlin.math.PI
import kotlin.math.sin
import org.greenrobot.eventbus.EventBus

object CommUtils {

    /**
     * Created lazily by getMD5 and reused across calls; digest() resets it after each hash, so the
     * next update starts from a clean state.
     */
    private var mDigest: MessageDigest? = null
    private var mDeviceId = ""
    /**
     * Cache for channel; an empty value means not yet read, so a failed lookup is tried again on
     * the next access.
     */
    private var mChannel = ""
    /**
     * Cache for getVersionName; empty means not yet read.
     */
    private var mVersionName = ""
    private var mPackageName = ""
    /**
     * Cache for getVersionCode; 0 means not yet read.
     */
    private var mVersionCode = 0

    /**
     * 获取屏幕的宽高
     */
    @JvmStatic
    val screenSize: Point
        /**
         * Read fresh from the application's display metrics on every access, with width in x and
         * height in y. The JVM name keeps this getter from clashing with the getScreenSize
         * function declared next.
         */
        @JvmName("screenSize") get() {
            val dm = App.instance.resources.displayMetrics
            return Point(dm.widthPixels, dm.heightPixels)
        }

    fun getScreenSize(): Point = screenSize

    @JvmStatic
    val deviceId: String
        /**
         * Yields the UTDevice id only after the cached flag hasReadPrivateProtocol is true; before
         * that it returns an empty string, which getCommonParams then sends as deviceId.
         * Synchronized, so concurrent readers go through one at a time.
         */
        @Synchronized get() {
            return if (Cache.get("hasReadPrivateProtocol", false)) {
                UTDevice.getUtdid(App.instance)
            } else {
                ""
            }
        }

    /**
     * 隐藏软键盘
     */
    @JvmStatic
    fun hideSoftKeyboard(view: View) {
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to be hidden.
        val imm: InputMethodManager = App.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    val channel: String
        get() {
            // Returns the cached value once it is set; on first use it reads UMENG_CHANNEL from
            // the manifest's application meta-data.
            if (!TextUtils.isEmpty(mChannel)) {
                return mChannel
            }
            val context = App.instance
            try {
                val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                // A missing key gives null, whose toString is the text "null", and that text is
                // cached like a real value; a null meta-data bundle throws, is caught, and returns
                // an empty string.
                mChannel = appInfo.metaData["UMENG_CHANNEL"].toString()
                return mChannel
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

    /**
     * dp转为px
     * @param dpValue dp值
     * @return px值
     */
    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val scale = App.instance.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * px转为dp
     * @param px px值
     * @return dp值
     */
    fun px2dp( px: Float ) : Int {
        val scale = App.instance.resources.displayMetrics.density
        // Truncates without the rounding offset, so 28px at density 2.75 gives 10.18, which
        // becomes 10.
        return (px / scale).toInt()
    }

    /**
     * sp转为px
     * @param spValue sp值
     * @return px值
     */
    fun sp2px( spValue: Float ) : Int {
        val fontScale = App.instance.resources.displayMetrics.scaledDensity
        // scaledDensity includes the user's font-size setting; rounding works as in dp2px.
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * 跳转到应用市场进行评价
     */
    fun mark() {
        // The intent is started from the application context, which is why FLAG_ACTIVITY_NEW_TASK
        // is added; if no app handles the market scheme, startActivity throws.
        val uri = Uri.parse("market://details?id=" + App.instance.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.instance.startActivity(intent)
    }

    fun getMD5(str: String): String {
        try {
            if (mDigest == null) {
                mDigest = MessageDigest.getInstance("MD5")
            }
            // Hashes the platform-default bytes of the string.
            mDigest!!.update(str.toByteArray())
            // Signum 1 makes the digest a positive number, and toString(16) drops leading zeros,
            // so the result can be shorter than 32 hex characters.
            return BigInteger(1, mDigest!!.digest()).toString(16)
        } catch (e: Exception) {
            println("MD5异常：$str")
        }
        return ""
    }

    @JvmStatic
    fun formatNav(unitNav: String): String {
        try {
            // Parses through Float and prints four decimals, so "1.23456" becomes "1.2346";
            // unparsable input is returned unchanged.
            val unitNavFloat = unitNav.toFloat()
            return String.format("%.4f", unitNavFloat)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return unitNav
    }

    @JvmStatic
    fun formatMoney(money: String): String {
        try {
            val moneyFloat = money.toFloat()
            // Values below 10000 come back exactly as passed in; larger values are shown in units
            // of 10000.
            if (moneyFloat < 10000f) {
                return money
            }

            var m: String = String.format("%.2f", moneyFloat / 10000f);
            // Trims at most one trailing zero and then a bare ".0": 123000 gives 12.30 and then
            // 12.3, while 120000 gives 12.00, then 12.0, then 12.
            if (m.contains(".") && m.endsWith("0")) {
                m = m.substring(0, m.length - 1)
            }

            return if (m.endsWith(".0")) {
                m.replace(".0", "")
            } else {
                m
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return money
    }

    @JvmStatic
    fun formatMoneyLimit(money: String): String {
        if (isEmpty(money)) {
            return ""
        }
        try {
            // Always divides by 10000 and applies the same trimming as formatMoney, so 5000 gives
            // 0.50 and then 0.5; blank input returns an empty string, and unparsable input comes
            // back unchanged.
            val moneyFloat = money.toFloat() / 10000f
            var m: String = String.format("%.2f", moneyFloat);
            if (m.contains(".") && m.endsWith("0")) {
                m = m.substring(0, m.length - 1)
            }

            return if (m.endsWith(".0")) {
                m.replace(".0", "")
            } else {
                m
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return money
    }

    /**
     * 安全的将String转为float类型
     */
    @JvmStatic
    fun safeParseFloat(value: String): Float {
        // Blank and unparsable text both yield 0f, so callers cannot tell them apart from a real
        // zero.
        if (isEmpty(value)) {
            return 0f
        }
        try {
            return value.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0f
    }

    /**
     * 安全的将String转为int类型
     */
    @JvmStatic
    fun safeParseInt(value: String): Int {
        // Only plain integer text parses; "1.5" or values beyond the Int range fall through to 0.
        if (isEmpty(value)) {
            return 0
        }
        try {
            return value.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 安全的将String转为BigDecimal类型
     */
    @JvmStatic
    fun safeParseBigDecimal(value: String): BigDecimal {
        // Exact decimal parsing; blank or malformed input gives zero.
        if (isEmpty(value)) {
            return BigDecimal(0)
        }
        try {
            return BigDecimal(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return BigDecimal(0)
    }

    /**
     * 用来判断对象是否为null或者是空对象
     * null      -> true
     * CharSequence去除空白字符   ->null 或者是 "" 返回 true
     * Collection    -> 集合为空时返回 true
     * Map           -> 集合为空时返回 true
     * SparseArray   -> 集合为空时返回 true
     */
    @JvmStatic
    fun isEmpty(value: Any?): Boolean {
        if (value == null) {
            return true
        }
        if (value is CharSequence) {
            // Every whitespace character is removed before the check, so "  " and "\n" both count
            // as empty.
            return TextUtils.isEmpty(value.toString().replace("\\s".toRegex(), ""))
        }
        if (value is Collection<*>) {
            return value.isEmpty()
        }
        if (value is Map<*, *>) {
            return value.isEmpty()
        }
        if (value is SparseArray<*>) {
            return value.size() == 0
        }
        // Any other type throws instead of returning false, so callers must pass only null, text,
        // collections, maps or SparseArray.
        throw RuntimeException("judge empty error,type = ${value.javaClass.simpleName}")
    }

    fun getVersionCode(): Int {
        // Cached after the first successful read; on failure the method returns 0 and the lookup
        // runs again on the next call.
        if (mVersionCode > 0) {
            return mVersionCode
        }
        try {
            val packageManager: PackageManager = App.instance.packageManager
            val packInfo = packageManager.getPackageInfo(App.instance.packageName, 0)
            mVersionCode = packInfo.versionCode
            return mVersionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun getVersionName( ) : String {
        if (!TextUtils.isEmpty(mVersionName)) {
            return mVersionName
        }
        try {
            val packageManager: PackageManager = App.instance.packageManager
            // A null versionName trips !! and lands in the catch, so the method returns "0.0" and
            // nothing is cached.
            val versionName = packageManager.getPackageInfo(App.instance.packageName, 0).versionName!!
            mVersionName = versionName
            return versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "0.0"
    }

    fun getPackageName( ) : String {
        if (!TextUtils.isEmpty(mPackageName)) {
            return mPackageName
        }
        // Read once from the application and kept in mPackageName.
        val packageName = App.instance.packageName
        mPackageName = packageName
        return packageName
    }

    @JvmStatic
    fun openApp(packageName: String?) {
        try {
            val packageManager: PackageManager = App.instance.packageManager
            // A null name throws at !! and is caught, producing the same not-installed toast as a
            // missing launch intent.
            val intent = packageManager.getLaunchIntentForPackage(packageName!!)
            if (intent == null) {
                toast("App未安装")
                return
            }
            // Assigning flags replaces any flags the launch intent already carried; NEW_TASK is
            // needed because the application context starts it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            App.instance.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            toast("App未安装")
        }
    }

    @JvmStatic
    fun isInstalled(packageName: String?, activity: Activity): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            val packageManager: PackageManager = App.instance.packageManager
            // packageName must be non-null: a null reaches !! and throws, since only
            // NameNotFoundException is caught. Presence is judged by whether getPackageInfo
            // returns.
            packageInfo = packageManager.getPackageInfo(packageName!!, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    @JvmStatic
    fun log(msg: String?) {
        try {
            // Long messages are logged in order under the same tag in 8192-character pieces; for
            // example, 20000 characters log as 8192, 8192 and 3616. A null message throws at !!
            // and is caught, so nothing is logged.
            if (msg!!.length > 8192) {
                var sMsg: String = msg
                while (sMsg.length > 8192) {
                    val show = sMsg.substring(0, 8192)
                    sMsg = sMsg.substring(8192)
                    Log.i("---------", show)
                }
                Log.i("---------", sMsg)
            } else {
                Log.i("---------", msg)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getRoundBg(solidColor: Int, strokeColor: Int, strokeWidth: Float, radius: Float ) : GradientDrawable {
        val bg = GradientDrawable()
        // A colour of 0 means skip, giving no fill or no stroke; fully transparent black, which is
        // also 0, therefore cannot be set this way. Stroke width and radius are given in dp and
        // converted.
        if (solidColor != 0) {
            bg.setColor(solidColor)
        }
        if (strokeColor != 0) {
            bg.setStroke(dp2px(strokeWidth), strokeColor)
        }
        bg.cornerRadius = dp2px(radius).toFloat()
        return bg
    }

    /**
     * 圆角渐变色背景
     */
    @JvmStatic
    fun getRoundBg(startColor: Int, endColor: Int, radius: Float): GradientDrawable {
        // The gradient runs top to bottom from startColor to endColor, and the radius is in dp.
        val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
        drawable.cornerRadius = dp2px(radius).toFloat()
        return drawable
    }

    /**
     * 圆角渐变色背景
     */
    @JvmStatic
    fun getRoundBgLTR(startColor: Int, endColor: Int, radius: Float): GradientDrawable {
        // Same as getRoundBg, but the gradient runs left to right.
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor))
        drawable.cornerRadius = dp2px(radius).toFloat()
        return drawable
    }

    /**
     * 圆角渐变色背景
     */
    @JvmStatic
    fun getRoundBgLTTB(startColor: Int, endColor: Int, radius: Float): GradientDrawable {
        // Same as getRoundBg, but the gradient runs diagonally from top-left to bottom-right.
        val drawable = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(startColor, endColor))
        drawable.cornerRadius = dp2px(radius).toFloat()
        return drawable
    }

    @JvmStatic
    fun copy(content: String?) {
        // Null or whitespace-only text is not copied, because isEmpty strips whitespace.
        if (isEmpty(content)) {
            return
        }
        val cm = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", content)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
    }

    /**
     * 根据设计图上的尺寸，得到真实设备的像素大小
     */
    @JvmStatic
    fun getFontSize(size: Int): Int {
        // Scales a size from a 1080-pixel-wide design to the real screen width; for example, 48 on
        // a 720-pixel-wide screen gives 48 / 1080 * 720 = 32.
        return (size * 1.0f / 1080 * screenSize.x).toInt()
    }

    /**
     * 设置特定大小的字体，这个大小是基于设计图上的
     */
    @JvmStatic
    fun setFontSize(textView: TextView, size: Int) {
        val s = SpannableString(textView.text.toString())
        // The size goes through dp2px and then getFontSize, so both density and width scaling
        // apply: 16 at density 3 on a 1080-wide screen gives 48. Rebuilding from toString first
        // drops any spans the text already had.
        s.setSpan(AbsoluteSizeSpan(getFontSize(dp2px(size.toFloat()))), 0, textView.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = s
    }

    /**
     * 清空复制到剪切板的内容
     */
    @JvmStatic
    fun cleanClipboard() {
        val cm = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Overwrites the primary clip with empty text instead of removing it.
        val mClipData = ClipData.newPlainText("", "")
        cm.setPrimaryClip(mClipData)
    }

    @JvmStatic
    fun toast(msg: String?) {
        if (isEmpty(msg)) {
            return
        }
        // Blank text and two fixed message texts are dropped without showing anything.
        if ("您访问得太快了，请稍后重试" == msg
                || "请求银行发生错误: 短信验证码过期" == msg) {
            return
        }
        // Posted to App.instance.handler so worker threads, such as those in saveImages, can call
        // toast; messages longer than 15 characters use LENGTH_LONG.
        App.instance.handler.post(Runnable {
            msg?.let { m ->
                val isLong = m.length > 15
                if (isLong) {
                    Toast.makeText(App.instance, m, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(App.instance, m, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * 保存图片到本地
     */
    @JvmStatic
    fun saveImages(url: String) {
        try {
            // Picasso's get() loads synchronously, hence the worker thread. The file name is the
            // text after the last slash, so ".../a/b.png" gives "b.png", and the bitmap overload
            // then saves it on a further thread.
            thread(start = true) {
                try {
                    val bitmap = Picasso.get().load(url).get()
                    val fileName = url.substring(url.lastIndexOf("/") + 1)
                    saveImages(bitmap, fileName)
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast("保存失败，请重试")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            toast("保存失败，请重试")
        }
    }

    /**
     * 保存图片到本地
     */
    @JvmStatic
    fun saveImages(bitmap: Bitmap, fileName: String, callback: (Result: Boolean) -> Unit = {}) {
        // The bitmap is recycled after a successful save, so callers must not use it afterwards.
        // The callback runs through the handler with true after a save and with false on any
        // failure.
        try {
            thread(start = true) {
                try {
                    bitmap.saveToAlbum(App.instance, fileName, null)
                    bitmap.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast("保存失败，请重试")
                    App.instance.handler.post(Runnable {
                        callback(false)
                    })
                    // Returning here skips the success toast and the true callback.
                    return@thread
                }
                toast("保存成功")
                App.instance.handler.post(Runnable {
                    callback(true)
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            toast("保存失败，请重试")
            App.instance.handler.post(Runnable {
                callback(false)
            })
        }
    }

    /**
     * 开始抖动动画
     */
    @JvmStatic
    fun startShakeAnimation(view: View) {
        // Animates an angle from 2π down to π over 150 ms and then reverses once. translationX is
        // sin of the angle times getFontSize(50), so the view swings left by that amount at 3π/2
        // and back, twice in total.
        val mValueAnimator = ValueAnimator.ofFloat(2 * PI.toFloat(), PI.toFloat())
        mValueAnimator.addUpdateListener {
            view.translationX = (getFontSize(50) * sin(it.animatedValue as Float))
        }
        mValueAnimator.duration = 150
        mValueAnimator.repeatCount = 1
        mValueAnimator.repeatMode = ValueAnimator.REVERSE
        mValueAnimator.start()
    }

    /**
     * 将卡号格式化为 **** **** ****
     * 规则如下：
     * 1.先去除所有空白字符
     * 2.每组支持4个字符
     * 3.直接遍历，遇到第四个字符则在其后面追加空格，然后又从0开始计数
     */
    @JvmStatic
    fun formatCardNo(text: String): String {
        var txt = text.replace("\\s".toRegex(), "")
        // Text shorter than 5 characters needs no separator; longer text gets a space after every
        // fourth character, so "1234567890" becomes "1234 5678 90", and trimEnd removes the space
        // left when the length is a multiple of 4.
        if (txt.length < 5) {
            return txt
        }
        log("formatCardNo start length=${txt.length}")
        var num = 0 //每组已经输出的字符数
        val buffer = StringBuilder()
        for (c in txt) { //遍历所有字符
            if (num == 3) { //遇到第四个字符，输出它，然后输出空格，然后num置0
                buffer.append(c).append(" ")
                num = 0
                continue
            }
            buffer.append(c)
            num++
        }
        log("formatCardNo start length=${buffer.length}")

        return buffer.toString().trimEnd()
    }

    /**
     * 将手机号格式化为 *** **** ****
     * 规则如下：
     * 1.先去除所有空白字符
     * 2.第一组3个字符，之后每组4个字符
     * 3.直接遍历，遇到组内最后一个字符则在其后面追加空格，然后又从0开始计数
     */
    @JvmStatic
    fun formatMobile(text: String): String {
        var txt = text.replace("\\s".toRegex(), "")
        // The first group has 3 characters and later groups have 4, so "12345678901" becomes "123
        // 4567 8901"; text shorter than 3 characters comes back with its whitespace removed.
        if (txt.length < 3) {
            return txt
        }
        var num = 0 //每组已经输出的字符数
        val buffer = StringBuilder()
        var hasFormatFirst = false
        for (c in txt) { //遍历所有字符
            if (!hasFormatFirst && num == 2) { //遇到第三个字符，输出它，然后输出空格，然后num置0
                buffer.append(c).append(" ")
                hasFormatFirst = true
                num = 0
                continue
            }
            if (hasFormatFirst && num == 3) { //遇到第四个字符，输出它，然后输出空格，然后num置0
                buffer.append(c).append(" ")
                num = 0
                continue
            }
            buffer.append(c)
            num++
        }
        log("formatCardNo start text=$buffer")

        return buffer.toString().trimEnd()
    }

    /**
     * 加密数据：以token前16位作为密钥和向量进行AES加密
     */
    @JvmStatic
    fun encrypt(data: String): String {
        // App.instance.token must be non-null and at least 16 characters long; otherwise this line
        // throws before the try, and no toast is shown. The same 16 characters serve as both the
        // AES key and the CBC IV.
        val key: String = App.instance.token!!.substring(0, 16)
        try {
            val algorithmStr = "AES/CBC/NoPadding"
            val cipher = Cipher.getInstance(algorithmStr)
            val keySpec = SecretKeySpec(key.toByteArray(), "AES")
            // 使用CBC模式，需要一个向量iv
            val iv = IvParameterSpec(key.toByteArray())
            val blockSize = cipher.blockSize
            val dataBytes: ByteArray = data.toByteArray()
            var plaintextLength = dataBytes.size
            // NoPadding needs whole blocks, so the data is zero-filled up to the next multiple of
            // the block size: 20 bytes become 32, with 12 zero bytes at the end.
            if (plaintextLength % blockSize != 0) {
                plaintextLength += blockSize - plaintextLength % blockSize
            }
            val plaintext = ByteArray(plaintextLength)
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.size)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv)
            val encrypted: ByteArray = cipher.doFinal(plaintext)
            // Encoded as Base64 on one line with no line breaks; any failure shows a toast and
            // returns an empty string.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            toast("获取加密信息失败")
        }
        return ""
    }

    @JvmStatic
    fun customService() {
        customService("https://work.weixin.qq.com/kfid/YOUR_CUSTOM_SERVICE_ID")
    }

    @JvmStatic
    fun insuranceCustomService() {
        customService("https://work.weixin.qq.com/kfid/YOUR_INSURANCE_SERVICE_ID")
    }

    @JvmStatic
    fun customService(url: String) {
        // Opens a WeChat customer-service chat for the given link through the WeChat Open SDK; the
        // two no-argument variants pass fixed links.
        val api: IWXAPI = WXAPIFactory.createWXAPI(App.instance, "YOUR_WX_APP_ID")

        val req = WXOpenCustomerServiceChat.Req()
        req.corpId = "YOUR_WX_CORP_ID" // 企业ID
        req.url = url // 专属客服链接
        api.sendReq(req)
    }

    /**
     * 得到文件的真实路径
     */
    @JvmStatic
    fun getFileRealPath(uri: Uri): String? {
        //因为uri可能是content类型或者文件路径，所以先判断下
        val filePath = uri.path
        // A path starting with "/" and ending in .png, .jpg, .jpeg or .bmp, compared
        // case-insensitively, is returned as it is.
        if (!isEmpty(filePath)) {
            if (filePath!!.startsWith("/")) { //文件路径的情况
                if (filePath!!.lowercase(Locale.ROOT).endsWith(".png")) {
                    return filePath
                }
                if (filePath!!.lowercase(Locale.ROOT).endsWith(".jpg")) {
                    return filePath
                }
                if (filePath!!.lowercase(Locale.ROOT).endsWith(".jpeg")) {
                    return filePath
                }
                if (filePath!!.lowercase(Locale.ROOT).endsWith(".bmp")) {
                    return filePath
                }
            }
        }

        // Below Android Q, non-content URIs return their full string form, including the scheme.
        // Content URIs, and every URI on Q and above, are looked up in the MediaStore DATA column.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && uri.scheme != "content") { //Android Q以下
            return uri.toString()
        } else { //content类型或Android Q及以上，通过ContentResolver查询_data列
            var cursor: Cursor? = null
            var path: String? = null
            try {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                cursor = App.instance.contentResolver.query(uri, projection, null, null, null)
                val column = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                // If the cursor is empty, moveToFirst fails and getString throws; the catch then
                // leaves path null and shows a toast.
                cursor!!.moveToFirst()
                path = cursor.getString(column)
            } catch (e: Exception) {
                e.printStackTrace()
                log("图片路径查询失败,uri=$uri")
                toast("图片路径查询失败")
            }
            // Closed after both success and failure, because the catch does not return.
            cursor?.close()
            return path
        }
    }

    @JvmStatic
    fun getCommonParams(): MutableMap<String, String> {
        // A fresh map is built on each call, so callers may add their own entries. With a user
        // present, both requestTraceId and openLoginId carry traceId; without one, openLoginId is
        // "0" and the other two are empty.
        val param = mutableMapOf<String, String>()
        param["os"] = "Android"
        param["appVersion"] = getVersionName()
        param["osVersion"] = Build.VERSION.RELEASE
        param["brand"] = Build.BRAND
        param["model"] = Build.MODEL
        param["pk"] = getPackageName()
        param["channel"] = channel
        param["deviceId"] = deviceId
        App.instance.user_2?.let {
            param["requestTraceId"] = it.traceId
            param["openLoginId"] = it.traceId
            param["userId"] = it.userId
        } ?: let {
            param["requestTraceId"] = ""
            param["openLoginId"] = "0"
            param["userId"] = ""
        }
        param["firstInstall"] = isFirstInstall()
        // Defaults to "101" when Cache holds no channelNo.
        param["channelNo"] = Cache.get("channelNo", "101")
        return param
    }

    /**
     * true-首次安装，false-非首次安装
     */
    @JvmStatic
    fun isFirstInstall(): String {
        // Install time and last-update time stay equal until the app is first updated, so this
        // reports "true" until then, not only on first launch; if both lookups fail, both are 0
        // and it also returns "true".
        return (getPackageFirstInstallTime() == getPackageLastUpdateTime()).toString()
    }

    /**
     * 获取首次安装时间
     */
    @JvmStatic
    fun getPackageFirstInstallTime(): Long {
        var time = 0L
        try {
            val pi = App.instance.packageManager.getPackageInfo(App.instance.packageName, 0)
            time = pi.firstInstallTime
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * 获取最后一次更新时间
     */
    @JvmStatic
    fun getPackageLastUpdateTime(): Long {
        var time = 0L
        try {
            val pi = App.instance.packageManager.getPackageInfo(App.instance.packageName, 0)
            time = pi.lastUpdateTime
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return time
    }

    @JvmStatic
    fun isNotificationEnabled( ): Boolean {
        // Reflects the user-level notification switch for this app.
        return NotificationManagerCompat.from(App.instance).areNotificationsEnabled()
    }

    @JvmStatic
    fun playMusic() {
    }

    @JvmStatic
    fun restartApp() {
    }

    @JvmStatic
    fun goHomePage(activity: Activity) {
        // Posts a switch to tab 0 and a finish event to any registered subscribers before starting
        // MainActivity; the intent carries no flags, so MainActivity's launch mode decides whether
        // a new instance is created.
        EventBus.getDefault().post(ChangeTabEvent(0))
        EventBus.getDefault().post(FinishPageEvent(0))
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }

    private fun showToast(text: String, duration: Int) {
    }

    @JvmStatic
    fun checkEmail(email: String): Boolean {
        // Requires one "@" with allowed characters on both sides; the domain needs no dot, so
        // "a@b" passes.
        val regExp = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$"
        val pattern = Pattern.compile(regExp)
        return pattern.matcher(email).matches()
    }

    @JvmStatic
    fun getNetworkSpeed( ) : Int {
        try {
            val cm: ConnectivityManager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Returns downstream bandwidth in kbps divided by 1024, so 51200 kbps gives 50; with
            // no active network, no capabilities, or an error, it returns 10.
            val net = cm.activeNetwork  ?: return 10
            var netWorkCap = cm.getNetworkCapabilities(net)
            return netWorkCap?.linkDownstreamBandwidthKbps?.div(1024) ?: 10
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 10
    }

}
