/*
 * Handles the response to a redeem submission. On success with data, it opens
 * OnlineBuyResultActivity in redeem mode, carrying the submitted share string and the fund code
 * and name taken from mBean. Failures go to resolveFailResponse, and otherwise to a toast unless
 * the code is 601.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.BuyResult
import com.jalrara.easyfund.bean.RedeemInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class RedeemRequestConsumer(private val baseActivity: BaseActivity, private val showNoNetworkTip: Boolean, private val redeemActivity: RedeemActivity, private val share: String) : Consumer<Response<RedeemInfo>> {

	override fun accept(response: Response<RedeemInfo>) {
		CommUtils.log(JSON.toJSONString(response))
		// Runs before branching, so it also happens when a handled failure returns early.
		baseActivity.closeResource()
		if (response.isSuccess) {
			if (response.data != null) {
				val info = response.data!!
				val bean = BuyResult(share, fundCode = redeemActivity.mBean.fundCode, fundName = redeemActivity.mBean.fundName)
				val intent = Intent(redeemActivity, OnlineBuyResultActivity::class.java)
				intent.putExtra("bean", bean)
				intent.putExtra("isRedeem", true)
				// RedeemActivity is not finished here, so it stays on the back stack behind the
				// result screen.
				redeemActivity.startActivity(intent)
			}
		} else {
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
