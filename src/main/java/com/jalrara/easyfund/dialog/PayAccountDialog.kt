/*
 * Shows a notice that the current date is not a trading day and that funds paid today are reviewed
 * on the next trading day, with both dates highlighted. initView builds the message and colors it
 * in five consecutive ForegroundColorSpan ranges. It also hides the copy section and makes the
 * confirm button simply dismiss the dialog.
 */
package com.jalrara.easyfund.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.DialogPayAccountBinding
import com.jalrara.easyfund.utils.CommUtils

@SuppressLint("SetTextI18n")
class PayAccountDialog(
    context: Context,
    private val currentDate: String,
    private val nextTradeDate: String
) : BaseDialog(context) {
    // Inflates the binding reflectively and sets it as the dialog's content view
    private val binding by lazy {
        val inflated = DialogPayAccountBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogPayAccountBinding
        setContentView(inflated.root)
        inflated
    }
    override fun initView() {
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
        binding.title.text = "温馨提示"
        val string =
            "当前日期${currentDate}为非交易日，今日打款将在下一个交易日${nextTradeDate}进行资金复核，请您合理安排时间打款！"
        val spannableString = SpannableString(string)
        // indexOf returns the first match, so the range for the second date assumes nextTradeDate
        // does not already appear earlier in the text.
        val fromIndex = string.indexOf(nextTradeDate)
        // The offsets assume the fixed prefix before currentDate is exactly 4 characters. With a
        // 10-character currentDate, the red span covers 4..14 and the dark text resumes at 14 up
        // to fromIndex.
        spannableString.setSpan(
            ForegroundColorSpan(context.getColor(R.color.color_010101)),
            0,
            4,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(context.getColor(R.color.color_DD4239)),
            4,
            currentDate.length + 4,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(context.getColor(R.color.color_010101)),
            currentDate.length + 4,
            fromIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(context.getColor(R.color.color_DD4239)),
            fromIndex,
            nextTradeDate.length + fromIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The last dark span runs from the end of nextTradeDate to the end of the text.
        spannableString.setSpan(
            ForegroundColorSpan(context.getColor(R.color.color_010101)),
            fromIndex + nextTradeDate.length,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.content.text = spannableString
        binding.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        binding.confirm.text = "我已知晓"
        binding.layoutCopy.visibility = View.GONE
        binding.confirm.setOnClickListener { dismiss() }
        binding.root.background = CommUtils.getRoundBg(Color.WHITE, Color.WHITE, 20f)
    }
}
