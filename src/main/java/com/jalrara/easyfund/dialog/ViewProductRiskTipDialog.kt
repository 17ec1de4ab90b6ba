/*
 * Shows a non-cancellable risk prompt and reports the user's yes or no through callback. initView
 * builds the body text around the current user's risk level, colours that level with main_red and
 * the rest with text_main_title, then wires both buttons. Title and button labels are re-wrapped
 * in spans sized through CommUtils.getFontSize.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.DialogCommonBinding
import com.jalrara.easyfund.ui.App
import com.jalrara.easyfund.utils.CommUtils

class ViewProductRiskTipDialog(
    context: Context,
    private val callback: ((Boolean) -> Unit)
) : BaseDialog(context) {
    /**
     * The first access inflates the layout and sets it as the dialog's content view, so any use of
     * binding attaches the layout.
     */
    private val binding by lazy {
        DialogCommonBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    override fun initView() {
        binding.title.text = "风险提示"
        binding.confirm.setText("是")
        // Requires user_2 to be set before initView runs; the level shown is riskLevelPrefix
        // followed by riskLevel.
        val riskLevel = App.instance.user_2!!.run {
            riskLevelPrefix + riskLevel
        }
        val string = "您当前的风险承受能力为${riskLevel}，是否需要为您展示风险承受能力更高的产品？请您根据自身的风险承受能力,谨慎作出投资决定。"

        val span = SpannableString(string)
        // start is the first occurrence of the level, which splits the text into three colour
        // ranges: before it, the level, and after it.
        val start = span.indexOf(riskLevel)
        span.setSpan(ForegroundColorSpan(context.getColor(R.color.text_main_title)),0,start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(context.getColor(R.color.main_red)),start,start + riskLevel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(context.getColor(R.color.text_main_title)),start + riskLevel.length,span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置字体大小
        span.setSpan(AbsoluteSizeSpan(42),0,span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        binding.content.text = span


        // Each button passes its answer to callback before dismissing: true for confirm and false
        // for cancel.
        binding.confirm.setOnClickListener {
            callback.invoke(true)
            dismiss()
        }
        binding.cancel.setOnClickListener {
            callback.invoke(false)
            dismiss()
        }

        binding.root.background = CommUtils.getRoundBg(Color.WHITE,Color.WHITE,10f)

        // Each label's current text is copied into a fresh span, so these blocks must run after
        // the label text is set.
        binding.title.apply {
            val text = SpannableString(this.text.toString())
            text.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(50)), 0, this.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = text
        }
        binding.confirm.apply {
            val text = SpannableString(this.text.toString())
            text.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(44)), 0, this.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = text
        }
        binding.cancel.apply {
            val text = SpannableString(this.text.toString())
            text.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(44)), 0, this.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.text = text
        }

        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
    }
}
