/*
 * Turns a failed redeem-result request into user feedback. HTTP 500 and 502 go straight to
 * resolveFailResponse. Other HTTP errors have their JSON body parsed for code and msg, which are
 * reported with the traceId and passed on, while non-HTTP errors are only reported and logged.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RedeemResultErrorConsumer<T>(private val baseActivity: BaseActivity, private val showNoNetworkTip: Boolean) : Consumer<Throwable> {

	override fun accept(it: Throwable) {
		var isHttpError = false
		try {
			// Without a logged-in user, the report carries a fixed not-logged-in marker instead of
			// a traceId.
			val traceId: String = if (App.getInstance().user_2 == null) {
				"未登录"
			} else {
				App.getInstance().user_2!!.traceId
			}
			if (it is HttpException) {
				isHttpError = true
				if (it.code() == 500 || it.code() == 502) {
					baseActivity.resolveFailResponse(if (it.code() == 500) 500 else 502, "", showNoNetworkTip)
				} else if (it.response() != null && it.response()!!.errorBody() != null) {
					// An OkHttp error body can be read only once, so its text is kept for both
					// parsing and reporting.
					val errorMessage: String = it.response()!!.errorBody()!!.string()
					val jsonObject = JSONObject(errorMessage)
					val errorCode = jsonObject.optString("code")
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
		// The retry prompt appears only for unhandled errors while no commit request is pending.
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
