/*
 * Shows the result of a reservation to buy a fund. The BuyResult and BankInfo parcelables from the
 * launching Intent fill in the product name, a formatted amount, a copyable pay code and the
 * bank's logo and name, and each label is then rewrapped in a fixed-size span. A Handler loop
 * counts down the seconds left until the result's transactionTime, redrawing the countdown text
 * each second and hiding it at zero. request() fetches receiving-bank info through apiService when
 * the network is connected, and retryRequest() re-runs it. onDestroy() drops any pending countdown
 * message.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.bean.BuyResult
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.comm.inflate
import com.jalrara.easyfund.databinding.ActivityBuyResultBinding
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.text.DecimalFormat

class BuyResultActivity : BaseActivity() {

    internal val binding: ActivityBuyResultBinding by inflate()
    private lateinit var mBuyResult: BuyResult
    private lateinit var mBankInfo: BankInfo
    /**
     * Whole seconds left before the reservation lapses; it stays 0 when transactionTime is not
     * positive, so the first tick hides the countdown at once.
     */
    private var remainTime: Long = 0
    /**
     * Each message with time left draws the current value, decrements it and schedules the next
     * tick one second later. For example, starting at 3 the view shows 3, 2 and 1, and the fourth
     * message hides it.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (remainTime > 0) {
                showRemainTime()
                remainTime--
                sendEmptyMessageDelayed(0, 1000)
            } else {
                // No further message is sent here, so this branch ends the loop.
                binding.textRemainTime.visibility = View.GONE
            }
        }
    }


    override fun initView() {
        super.initView()
        binding.titleLayout.title.text = "预约买入结果"
        // The span is built over the title's current text, so it must come after the text
        // assignment above.
        binding.titleLayout.title.run {
            val spannableString = SpannableString(text.toString())
            spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannableString
        }
        binding.titleLayout.back.setOnClickListener {
            finish()
        }

        binding.titleLayout.root.setBackgroundColor(Color.WHITE)

        // The !! makes initView throw a NullPointerException when the launching Intent lacks
        // either extra.
        mBuyResult = intent.getParcelableExtra("bean")!!
        mBankInfo = intent.getParcelableExtra("bankInfo")!!


        if (mBuyResult.transactionTime > 0) {
            // transactionTime is compared with System.currentTimeMillis(), so it is epoch
            // milliseconds, and integer division truncates to seconds. For example, 90,500 ms
            // ahead gives 90. A time already past gives a negative value, which the handler treats
            // like zero.
            remainTime = (mBuyResult.transactionTime - System.currentTimeMillis()) / 1000
        }

        binding.productName.text = mBuyResult.fundName
        val applyAmount = mBuyResult.applyAmount
        // Grouping with two fixed decimals turns 1234567.5 into "1,234,567.50". A value that
        // cannot be converted is logged and shown as "0.00" instead of failing the screen.
        val finalTotal: String = try {
            val number = applyAmount.toDouble()
            DecimalFormat("###,##0.00").format(number)
        } catch (e: Exception) {
            CommUtils.log("data format error.value=$applyAmount")
            e.printStackTrace()
            "0.00"
        }
        binding.totalAmount.text = finalTotal

        val greenColor = getColor(R.color.pink_bg)
        // The same color is passed twice to CommUtils.getRoundBg to draw the status badge's
        // rounded background.
        binding.textStatus.background = CommUtils.getRoundBg(greenColor, greenColor, 2f)

        binding.iconQuestion.setOnClickListener {
            startActivity(Intent(this, TransferExampleActivity::class.java))
        }

        binding.payCode.text = mBuyResult.payCode
        binding.copyCode.background = CommUtils.getRoundBg(getColor(R.color.main_red), getColor(R.color.main_red), 30f)
        binding.copyCode.setOnClickListener {
            CommUtils.copy(mBuyResult.payCode)
            CommUtils.toast("复制成功")
        }
        // logoUrl wins, and bankLogo is used only when logoUrl is empty. If both are empty,
        // nothing is loaded and the ImageView keeps its layout content.
        var url = mBankInfo.logoUrl
        if (url.isEmpty()) url = mBankInfo.bankLogo
        val finalUrl = url
        val iv = binding.bankLogo
        if (!TextUtils.isEmpty(finalUrl)) {
            CommUtils.log("url=$finalUrl")
            // Strings beginning with "http" go to ImageLoader. Anything else is opened as a
            // content URI when PictureMimeType.isContent accepts it, or otherwise as a local file
            // path, and Picasso decodes it as RGB_565 (no alpha, two bytes per pixel).
            if (finalUrl.startsWith("http")) {
                ImageLoader.displayImage(finalUrl, iv)
            } else {
                Picasso
                    .get()
                    .load(if (PictureMimeType.isContent(finalUrl)) Uri.parse(finalUrl) else Uri.fromFile(File(finalUrl)))
                    .config(Bitmap.Config.RGB_565).into(iv)
            }
        }
        // The card suffix is shown in parentheses after the name, e.g. "Bank(1234)".
        binding.bankName.text = "${mBankInfo.bankName}(${mBankInfo.bankCardSuffix})"
        // Because the second part contains "银行卡", renderDesc adds no strikethrough; the last two
        // parts are empty, so their spans have zero length.
        renderDesc("温馨提示：", "请确认选定银行卡", "，确认预约后不能使用其他银行卡，非指定卡进行打款，交易将作废", "", "", binding.payDesc)

        // Each block rewraps the view's current text in a size span from CommUtils.getFontSize, so
        // it must run after the texts above are assigned. Any later text assignment discards the
        // span, which happens to textRemainTime on the first handler tick.
        binding.run {
            productName.let {
                val spannableString = SpannableString(it.text.toString())
                spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(45)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
            textTotalAmount.let {
                val spannableString = SpannableString(it.text.toString())
                spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(36)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
            totalAmount.let {
                val spannableString = SpannableString(it.text.toString())
                spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(45)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
            textStatus.let {
                val spannableString = SpannableString(it.text.toString())
                spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(34)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
            textPayCodeDesc.let {
                val spannableString = SpannableString(it.text.toString())
                spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(36)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
            payCode.let {
                val spannableString = SpannableString(it.text.toString())
                spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(70)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
            copyCode.let {
                val spannableString = SpannableString(it.text.toString())
                spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(40)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
            textRemainTime.let {
                val spannableString = SpannableString(it.text.toString())
                spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(38)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
            bankName.let {
                val spannableString = SpannableString(it.text.toString())
                spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(42)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
            textAccount.let {
                val spannableString = SpannableString(it.text.toString())
                spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(45)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
            textPayAccount.let {
                val spannableString = SpannableString(it.text.toString())
                spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(45)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
            textCopyTip.let {
                val spannableString = SpannableString(it.text.toString())
                spannableString.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(38)), 0, it.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = spannableString
            }
        }

        // The message is only queued, so it runs after initView returns, when remainTime and the
        // views are already set.
        mHandler.sendEmptyMessage(0)

        request()

        binding.viewAccount.background = CommUtils.getRoundBgLTR(getColor(R.color.color_FFA600),
            getColor(R.color.color_FF5800), 30f)
        binding.viewAccount.setOnClickListener {
            // The view-account button opens PositionActivity with type 0 and closes this screen,
            // so back does not return here.
            val it = Intent(this, PositionActivity::class.java)
            it.putExtra("type", 0)
            startActivity(it)
            finish()
        }
    }

    /**
     * Splits remainTime into hours, minutes and seconds. For example, 3725 gives 1, 2 and 5; a
     * non-positive value draws zeros.
     */
    private fun showRemainTime() {
        if (remainTime <= 0) {
            renderRemainTime(" 0 ", " 0 ", " 0 ", binding.textRemainTime)
        } else {
            val hours = remainTime / 3600
            val minute = remainTime % 3600 / 60
            val second = remainTime % 60
            renderRemainTime(" $hours ", " $minute ", " $second ", binding.textRemainTime)
        }
    }

    private fun renderRemainTime(hours: String,
                                 minute: String,
                                 second: String,
                                 textView: TextView) {
        // The text is hours, "时", minutes, "分", seconds, then "秒" and a second line. Numbers get
        // 42 px bold spans, and each unit character gets a 36 px normal span.
        val strBuilder = SpannableString(
            hours + "时" + minute + "分" + second + "秒\n" +
                    "后预约单将失效，请尽快完成线下打款")
        var offset = 0
        strBuilder.setSpan(AbsoluteSizeSpan(42), 0, hours.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        strBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, hours.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        offset = hours.length
        // Arguments are evaluated left to right, so the span starts at the old offset and ends one
        // character later, and offset then points past the unit character. With hours " 1 ", "时"
        // covers [3,4) and the minutes span starts at 4.
        strBuilder.setSpan(AbsoluteSizeSpan(36), offset, ++offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        strBuilder.setSpan(StyleSpan(Typeface.NORMAL), offset - 1, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        strBuilder.setSpan(AbsoluteSizeSpan(42), offset, offset + minute.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        strBuilder.setSpan(StyleSpan(Typeface.BOLD), offset, offset + minute.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        offset += minute.length
        strBuilder.setSpan(AbsoluteSizeSpan(36), offset, ++offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        strBuilder.setSpan(StyleSpan(Typeface.NORMAL), offset - 1, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        strBuilder.setSpan(AbsoluteSizeSpan(42), offset, offset + second.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        strBuilder.setSpan(StyleSpan(Typeface.BOLD), offset, offset + second.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        offset += second.length
        // Everything from "秒" to the end of the second line shares one 36 px normal span.
        strBuilder.setSpan(AbsoluteSizeSpan(36), offset, strBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        strBuilder.setSpan(StyleSpan(Typeface.NORMAL), offset, strBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = strBuilder
    }

    /**
     * Joins the five parts and colors them: the first, third and fifth parts grey, the second and
     * fourth main_red. Any empty part yields a zero-length span. For the call in initView, "温馨提示："
     * covers [0,5) and "请确认选定银行卡" covers [5,13).
     */
    private fun renderDesc(firstText: String,
                           navDate: String,
                           secondText: String,
                           receiveDate: String,
                           lastText: String,
                           textView: TextView) {

        SpannableString(firstText + navDate + secondText + receiveDate + lastText).run {
            var start = 0
            setSpan(ForegroundColorSpan(getColor(R.color.color_9A9EBA)), 0, firstText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start += firstText.length
            setSpan(ForegroundColorSpan(getColor(R.color.main_red)), start, start + navDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The red second part is struck through only when it lacks "银行卡".
            if (!navDate.contains("银行卡")) setSpan(StrikethroughSpan(), start,
                start + navDate.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start += navDate.length
            setSpan(ForegroundColorSpan(getColor(R.color.color_9A9EBA)), start, start + secondText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start += secondText.length
            setSpan(ForegroundColorSpan(getColor(R.color.main_red)), start, start + receiveDate
                .length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            start += receiveDate.length
            setSpan(ForegroundColorSpan(getColor(R.color.color_9A9EBA)), start, start + lastText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // One 38 px size span over the whole string is added last; the color spans stay in
            // effect beneath it.
            setSpan(AbsoluteSizeSpan(38), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = this
        }
    }

    /**
     * Repeats the same fetch, so the loading indicator is shown again.
     */
    override fun retryRequest() {
        request()
    }

    override fun onDestroy() {
        // Removes any pending tick so the handler stops touching binding and stops holding this
        // activity after it is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun request() {
        // Loading is shown before the connectivity check. When offline it is dismissed right away
        // and the no-network tip replaces it.
        showLoading()
        if (NetworkUtils.isConnected()) {
            // The fetch runs on a new thread and its results are delivered on the main thread to
            // the two consumers, which both receive this activity.
            apiService.requestReceiveBankInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    BuyResultSuccessConsumer(this, true, this),
                    BuyResultErrorConsumer(this, true)
                )
        } else {
            dismissLoading()
            showNoNetworkTip()
        }
    }
}
