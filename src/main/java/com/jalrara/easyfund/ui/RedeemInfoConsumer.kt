/*
 * Handles the response that loads redeem details. On success with data, it stores the info and the
 * first account on RedeemActivity, switches the screen to its commit state, and fills the hint,
 * timing text, bank row and arrival date. On failure, it defers to resolveFailResponse and toasts
 * the message only if that returns false and the code is not 601.
 */
package com.jalrara.easyfund.ui

import android.graphics.Bitmap
import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.ItemBankAvailable
import com.jalrara.easyfund.bean.RedeemInfo
import com.jalrara.easyfund.comm.ImageLoader
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.luck.picture.lib.config.PictureMimeType
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import org.json.JSONObject

class RedeemInfoConsumer(
	private val baseActivity: BaseActivity,
	private val showNoNetworkTip: Boolean,
	private val redeemActivity: RedeemActivity
) : Consumer<Response<RedeemInfo>> {

	override fun accept(response: Response<RedeemInfo>) {
		CommUtils.log(JSON.toJSONString(response))
		baseActivity.closeResource()
		if (response.isSuccess) {
			if (response.data != null) {
				val info = response.data!!
				redeemActivity.changeToCommitStatus()
				redeemActivity.redeemInfo = info
				redeemActivity.binding.money.hint = "至少赎回${info.minRedeemShare}份"
				val transactionDay = info.transactionWeekDay
				val deliveryDay = info.deliveryWeekDay
				redeemActivity.renderDesc("到账时间：将按 ", transactionDay, " 的净值计算金额，并于 ", deliveryDay, " 到账", redeemActivity.binding.desc)
				// The first entry of shareList becomes the displayed account and is also kept in
				// itemBank.
				val bank = info.shareList[0] as ItemBankAvailable
				redeemActivity.itemBank = bank
				val bankLogo = redeemActivity.binding.bankLogo
				val url = bank.bankLogo
				if (!TextUtils.isEmpty(url)) {
					CommUtils.log("url=$url")
					// Remote http URLs go through ImageLoader. Anything else is loaded by Picasso,
					// as a content URI when PictureMimeType recognises it and otherwise as a local
					// file path, decoded as RGB_565.
					if (url!!.startsWith("http")) {
						ImageLoader.displayImage(url, bankLogo)
					} else {
						Picasso.get().load(if (PictureMimeType.isContent(url)) Uri.parse(url) else Uri.fromFile(File(url))).config(Bitmap.Config.RGB_565).into(bankLogo)
					}
				}
				redeemActivity.binding.bankName.text = "${bank.bankName}(${bank.bankCardSuffix})"
				redeemActivity.binding.moneyDesc.text = "预计" + info.deliveryDate + " 24点前到账"

				val tvBankName = redeemActivity.binding.bankName
				// Rebuilds the text set just above as a SpannableString so that one absolute size
				// covers its whole length; moneyDesc gets the same treatment below at size 38.
				val styleBankName = SpannableString(tvBankName.text.toString())
				styleBankName.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(46)), 0, tvBankName.text.length, 33)
				tvBankName.text = styleBankName
				val tvMoneyDesc = redeemActivity.binding.moneyDesc
				val styleMoney = SpannableString(tvMoneyDesc.text.toString())
				styleMoney.setSpan(AbsoluteSizeSpan(CommUtils.getFontSize(38)), 0, tvMoneyDesc.text.length, 33)
				tvMoneyDesc.text = styleMoney
				// With one account or none there is nothing to switch to, so the more-arrow is
				// hidden but still keeps its layout space.
				if (info.shareList.size <= 1) {
					redeemActivity.binding.iconBankMore.visibility = View.INVISIBLE
				}
				redeemActivity.binding.bankName.setOnClickListener(RedeemNoOpClickListener1)
				redeemActivity.binding.bankLogo.setOnClickListener(RedeemNoOpClickListener2)
				redeemActivity.binding.moneyDesc.setOnClickListener(RedeemNoOpClickListener3)
			}
		} else {
			// A true result means the failure was already handled there, so no toast follows.
			if (baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
				return
			}
			if (response.code == 601) {
				try {
					JSONObject(response.data.toString()).optString("mobile")
				} catch (e: Exception) {
				}
			} else {
				CommUtils.toast(response.msg)
				val code = response.code
				val msg = response.msg
			}
		}
	}
}
