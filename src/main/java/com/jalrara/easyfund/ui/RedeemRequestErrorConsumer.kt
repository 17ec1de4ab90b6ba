/*
 * Handles an error thrown by a redeem request. HTTP errors are passed to resolveFailResponse,
 * while other errors are reported to analytics with the user's traceId. The user gets a retry
 * prompt when nothing handled the error and no commit request is pending, and closeResource always
 * runs at the end.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RedeemRequestErrorConsumer<T>(private val baseActivity: BaseActivity, private val showNoNetworkTip: Boolean) : Consumer<Throwable> {

	override fun accept(it: Throwable) {
		var isHttpError = false
		try {
			val traceId: String = if (App.getInstance().user_2 == null) {
				"未登录"
			} else {
				App.getInstance().user_2!!.traceId
			}
			if (it is HttpException) {
				isHttpError = true
				// For 500 and 502, isHttpError stays true whatever resolveFailResponse returns, so
				// no retry prompt follows.
				if (it.code() == 500 || it.code() == 502) {
					baseActivity.resolveFailResponse(if (it.code() == 500) 500 else 502, "", showNoNetworkTip)
				} else if (it.response() != null && it.response()!!.errorBody() != null) {
					val errorMessage: String = it.response()!!.errorBody()!!.string()
					val jsonObject = JSONObject(errorMessage)
					val errorCode = jsonObject.optString("code")
					// A code that is not an integer throws here; the catch below then treats the
					// error as unhandled and allows the retry prompt.
					val code: Int = errorCode.toInt()
					val msg: String = jsonObject.optString("msg")
					MobclickAgent.reportError(App.getInstance(), "用户traceId=$traceId, errorMessage=$errorMessage")
					isHttpError = baseActivity.resolveFailResponse(code, msg, showNoNetworkTip)
				} else {
					isHttpError = false
				}
            } else {
                MobclickAgent.reportError(App.getInstance(), "用户traceId=$traceId, errorMessage=${it.message}")
                CommUtils.log("未判断的异常=" + it.message)
            }
		} catch (e: Exception) {
			e.printStackTrace()
			isHttpError = false
		}
		if (!isHttpError && !baseActivity.hasCommitRequest) {
			baseActivity.showNetworkErrorTip {
				baseActivity.retryRequest()
			}
		}
		it.printStackTrace()
		baseActivity.closeResource()
		CommUtils.log("error=" + it.message)
	}
}
