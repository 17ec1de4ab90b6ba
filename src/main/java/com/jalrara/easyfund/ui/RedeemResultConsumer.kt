/*
 * Handles the final redeem result. On success with data, it opens RedeemResultActivity with the
 * applied share, account date and apply date, then finishes RedeemActivity so it leaves the back
 * stack. Failures go to resolveFailResponse, and otherwise to a toast unless the code is 601.
 */
package com.jalrara.easyfund.ui

import android.content.Intent
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.RedeemResult
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class RedeemResultConsumer(
	private val baseActivity: BaseActivity,
	private val showNoNetworkTip: Boolean,
	private val redeemActivity: RedeemActivity
) : Consumer<Response<RedeemResult>> {

	override fun accept(response: Response<RedeemResult>) {
		CommUtils.log(JSON.toJSONString(response))
		// Called before branching, so it still runs when a handled failure returns early below.
		baseActivity.closeResource()
		if (response.isSuccess) {
			if (response.data != null) {
				val result = response.data!!
				val intent = Intent(redeemActivity, RedeemResultActivity::class.java)
				intent.putExtra("share", result.applyShare)
				intent.putExtra("accountDate", result.accountDate)
				intent.putExtra("applyDate", result.applyDate)
				redeemActivity.startActivity(intent)
				redeemActivity.finish()
			}
		} else {
			// Returns early when the shared handler reports the failure as handled.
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
				val code =
					response.code
				val msg =
					response.msg
			}
		}
	}
}
