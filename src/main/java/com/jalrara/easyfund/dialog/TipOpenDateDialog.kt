/*
 * Shows a bottom sheet explaining three fund date terms: the open date, the temporary open date
 * and the payment date. initView sets up the window, then fills three TextViews through
 * renderText. Each is styled as a bold heading line over a grey body line. The close and confirm
 * buttons both just dismiss the sheet.
 */
package com.jalrara.easyfund.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.DialogOpenDateBinding
import com.jalrara.easyfund.utils.CommUtils

class TipOpenDateDialog(context: Context) : BaseDialog(context) {
    /**
     * The layout is inflated and set as content on first access, which happens in initView.
     */
    private val binding by lazy {
        DialogOpenDateBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initView() {
        // The window is pinned to the bottom, full width and only as tall as its content, with no
        // side padding or margin.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attr = window!!.attributes
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attr.horizontalMargin = 0f
        window!!.attributes = attr

        binding.close.setOnClickListener { this.dismiss() }

        renderText("开放日", "通常会对产品设定固定开放日（通常称为T日）（例如每季度最后一个交易日或每个月第一个交易日等，或每周固定周几，具体以合同为准），投资者在当期开放日(T日）前可进行预约申购和预约赎回操作。",binding.textOpenDate)
        renderText("临时开放日", "基金管理人可以根据基金运作需求，在非固定开放日增设的可以让投资者进行预约申购和预约赎回操作的日子，就叫临时开放日（通常称为T日）。",binding.textTempOpenDate)
        renderText("打款日", "开放日T-1日15:00前为打款日",binding.textPayDate)

        binding.confirm.setOnClickListener { this.dismiss() }

    }

    /**
     * Joins title and content with a newline and applies one size span from
     * CommUtils.getFontSize(40) to the whole string. It then splits color and style at
     * title.length: the title range [0, title.length) is bold in the main title color, and the
     * rest, including the newline, is normal weight in the grey color. For title "打款日", indices
     * 0–2 are the heading and everything from index 3 on is body.
     */
    private fun  renderText(title:String,content:String, view:TextView) {
        val ssb = SpannableString("$title\n$content")
        ssb.setSpan(
            AbsoluteSizeSpan(CommUtils.getFontSize(40)),
            0,
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(context.getColor(R.color.text_main_title)),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(context.getColor(R.color.color_9A9EBA)),
            title.length,
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            StyleSpan(Typeface.NORMAL),
            title.length,
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Setting a SpannableString keeps the spans, so the two-tone text shows without further
        // markup.
        view.text = ssb
    }

}
