/*
 * Fills a shared dialog layout with a two-part redeem confirmation. A plain prompt line comes
 * first, and the share count sits below it in larger, bold, red text.
 */
package com.jalrara.easyfund.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import com.jalrara.easyfund.R
import com.jalrara.easyfund.databinding.DialogCommonBinding
import com.jalrara.easyfund.utils.CommUtils
import java.math.BigDecimal

class RedeemConfirmDialogBinder(
	private val share: BigDecimal,
	private val redeemActivity: RedeemActivity
) : (DialogCommonBinding) -> Unit{

	override fun invoke(binding: DialogCommonBinding) {
		// The prompt before the newline is 10 characters long, so index 10 is the newline, and
		// every span split at 10 separates the prompt from the share line.
		val tip = "请再次确认赎回份额为\n${share}份"
		val style = SpannableString(tip)
		style.setSpan(
			AbsoluteSizeSpan(CommUtils.getFontSize(42)),
			0,
			10,
			33
		)
		style.setSpan(
			AbsoluteSizeSpan(CommUtils.getFontSize(60)),
			10,
			style.length,
			33
		)
		style.setSpan(
			ForegroundColorSpan(redeemActivity.getColor(R.color.text_main_title)),
			0,
			10,
			33
		)
		style.setSpan(
			ForegroundColorSpan(redeemActivity.getColor(R.color.main_red)),
			10,
			style.length,
			33
		)
		style.setSpan(StyleSpan(Typeface.NORMAL), 0, 10, 33)
		style.setSpan(StyleSpan(Typeface.BOLD), 10, style.length, 33)
		binding.content.text = style
		binding.content.gravity = Gravity.CENTER_HORIZONTAL
		// Adds 2 dp of extra spacing between the two lines and keeps the line-height multiplier at
		// 1.
		binding.content.setLineSpacing(CommUtils.dp2px(2f).toFloat(), 1f)
	}
}
