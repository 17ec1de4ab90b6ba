/*
 * Shows a redemption result: the share amount formatted to two decimals, and a sentence giving the
 * application date and the latest expected arrival date, with both dates highlighted. All values
 * come from intent extras read once in initView. The home button posts two EventBus events and
 * then opens MainActivity.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.ActivityRedeemResultBinding
import com.jalrara.easyfund.event.ChangeTabEvent
import com.jalrara.easyfund.event.FinishPageEvent
import com.jalrara.easyfund.utils.CommUtils
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat

class RedeemResultActivity : BaseActivity() {
    private val binding by lazy { ActivityRedeemResultBinding.inflate(layoutInflater).apply { setContentView(root) } }
    override fun initView() {
        binding.titleLayout.title.text = "赎回结果"
        val titleStr = binding.titleLayout.title.text.toString()

        val spannableTitle = SpannableString(titleStr)
        val textSize = CommUtils.getFontSize(50)

        spannableTitle.setSpan(
            AbsoluteSizeSpan(textSize),
            0,
            binding.titleLayout.title.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleLayout.title.text = spannableTitle
        binding.titleLayout.back.setOnClickListener {
            this@RedeemResultActivity.finish()
        }

        // The "share" extra must be present or !! throws; a value that fails to parse as a double
        // leaves "0.00", while "12.5" shows as "12.50".
        val share = intent.getStringExtra("share")!!
        var shareStr = "0.00"
        try {
            shareStr = DecimalFormat("0.00").format(share.toDouble())
        } catch (e: Exception) {
            CommUtils.log("data format error.value=" + share)
            e.printStackTrace()
        }
        binding.textShare.text = shareStr + "(份)"


        // An eight-character yyyyMMdd string gets dashes after its fourth and sixth characters:
        // the first insert makes it nine long, so length - 2 is index 7, just before the day
        // digits.
        val applyDate = StringBuilder(intent.getStringExtra("applyDate"))
        applyDate.insert(4, "-")
        applyDate.insert(applyDate.length - 2, "-")

        val applyDateStr = applyDate.toString()

        val accountDate = StringBuilder(intent.getStringExtra("accountDate"))
        accountDate.insert(4, "-")
        accountDate.insert(accountDate.length - 2, "-")

        val accountDateStr = accountDate.toString()

        val value = "申请赎回时间$applyDateStr\uFF0C预计最晚$accountDateStr" + "到账"

        val span = SpannableString(value)

        // The spans cut the sentence into five colored runs: lead text, apply date, middle text,
        // account date, and the closing 到账.
        val firstStartIndex = span.indexOf(applyDateStr)
        span.setSpan(
            ForegroundColorSpan(getColor(R.color.color_330327)),
            0,
            firstStartIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        span.setSpan(
            ForegroundColorSpan(getColor(R.color.color_DD4239)),
            firstStartIndex,
            applyDateStr.length + firstStartIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // lastIndexOf finds the second date even when both dates are equal, where indexOf would
        // return the first date's position.
        val lastStartIndex = span.lastIndexOf(accountDateStr)

        val secondStartIndex = firstStartIndex + applyDateStr.length

        span.setSpan(
            ForegroundColorSpan(getColor(R.color.color_330327)),
            secondStartIndex,
            lastStartIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        span.setSpan(
            ForegroundColorSpan(getColor(R.color.color_DD4239)),
            lastStartIndex,
            accountDateStr.length + lastStartIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        span.setSpan(
            ForegroundColorSpan(getColor(R.color.color_330327)),
            lastStartIndex + accountDateStr.length,
            span.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding.redeemDate.text = span

        binding.root.background = CommUtils.getRoundBg(
            getColor(R.color.color_FFF9F2),
           getColor(R.color.default_bg),0f
        )
        // Both events are posted in this order, each with index 0, before MainActivity is started.
        binding.goHome.setOnClickListener {
            EventBus.getDefault().post(ChangeTabEvent(0))
            EventBus.getDefault().post(FinishPageEvent(0))
            startActivity(Intent(this, MainActivity::class.java))
        }


    }
}
