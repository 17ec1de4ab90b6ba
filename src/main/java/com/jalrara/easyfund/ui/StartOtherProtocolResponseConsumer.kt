/*
 * On a successful protocol-file response, starts batch signing of every returned file id in the
 * signing SDK from the order-detail screen. Failures go first to resolveFailResponse. Code 601 and
 * other unhandled codes are then treated separately, the latter shown as a toast.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.TtdSignParams
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import com.mitator.signstandardsdk.TtdSignEngine
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

/** 启动其它协议文件配置 */
class StartOtherProtocolResponseConsumer(
	private val activity: BaseActivity,
	private val showNoNetworkTip: Boolean,
	private val orderDetailActivity: OrderDetailActivity
) : Consumer<Response<TtdSignParams>> {
	@Throws(Throwable::class)
	override fun accept(response: Response<TtdSignParams>) {
		CommUtils.log(JSON.toJSONString(response))
		// Resources are released before branching, on success and failure alike.
		activity.closeResource()
		if (response.isSuccess) {
			response.data?.apply {
				val ttdSignParams = this
				val arrayList = ttdSignParams.fileIds
				// The list becomes an array so it can be spread into the SDK's vararg file-id
				// parameter.
				val fileIds = arrayList.toTypedArray()

				// 调用同态多协议签名
				TtdSignEngine.signBatchForInvestor(
					orderDetailActivity,  // 打开SDK页面所在页面的context
					ttdSignParams.userNo,  // 用户Id
					ttdSignParams.ttdOrderNo, *fileIds // 待签署文档编号
				)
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
