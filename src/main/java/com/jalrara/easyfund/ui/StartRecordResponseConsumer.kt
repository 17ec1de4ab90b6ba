/*
 * Consumes the start-recording response. On success with data it tells the order-detail screen to
 * begin recording. On failure it defers to resolveFailResponse, then special-cases code 601, and
 * otherwise toasts the message.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.TtdRecordParams
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

/** 启动影音留痕 */
class StartRecordResponseConsumer(
	private val activity: BaseActivity,
	private val showNoNetworkTip: Boolean,
	private val orderDetailActivity: OrderDetailActivity
) : Consumer<Response<TtdRecordParams>> {
	@Throws(Throwable::class)
	override fun accept(response: Response<TtdRecordParams>) {
		CommUtils.log(JSON.toJSONString(response))
		// Resources are closed before success is checked.
		activity.closeResource()
		if (response.isSuccess) {
			// Null data on success ends silently, because the return below still runs.
			response.data?.apply {
				val recordParams = this
				orderDetailActivity.startYsmRecord()
			}
			return
		}
		if (activity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
			return
		} else if (response.code == 601) {
			try {
				JSONObject(response.data.toString()).optString("mobile")
			} catch (e: Exception) {
			}
		} else {
			CommUtils.toast(response.msg)
		}
	}
}
