/*
 * Handles a failed minimum-purchase request. A 500 or 502 HttpException is passed to
 * resolveFailResponse and treated as handled. For other HTTP errors, the JSON error body is parsed
 * for code and msg, reported to Umeng with the traceId, and resolveFailResponse decides whether it
 * was handled. Other throwables are reported, logged and left unhandled. An unhandled error shows
 * a retry tip when hasCommitRequest is false, and closeResource always runs last.
 */
package com.jalrara.easyfund.ui

import com.jalrara.easyfund.utils.CommUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import retrofit2.HttpException

class RedeemMinMoneyErrorConsumer(
  private val baseActivity: BaseActivity,
  private val showNoNetworkTip: Boolean
) : Consumer<Throwable> {
  override fun accept(it: Throwable) {
    // When there is no user_2, a fixed not-logged-in label is used instead of a traceId.
    val traceId = if (App.instance.user_2 == null) "未登录" else App.instance.user_2!!.traceId

    //第一步：判断需要弹出自定义处理提示框
    var isHandleByNetworkError = false
    try {
      isHandleByNetworkError = when {
        //如果是远程方法执行异常
        it is HttpException -> {
          //如果是500或502异常
          if (it.code() == 500 || it.code() == 502) {
            // The result of this call is discarded, so these two statuses never offer a retry.
            baseActivity.resolveFailResponse(it.code(), "", showNoNetworkTip)
            true
          } else if (it.response() != null && it.response()!!.errorBody() != null) {
            //解析后台返回的错误信息
            val errorBody = it.response()!!.errorBody()!!.string()
            val jsonObject = JSONObject(errorBody)
            // A missing or non-numeric code, or a body that is not JSON, throws here. The catch
            // then keeps the flag false, so retry is offered.
            val errorCode = jsonObject.optString("code").toInt()
            val msg = jsonObject.optString("msg")
            MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=$errorBody")
            baseActivity.resolveFailResponse(errorCode, msg, showNoNetworkTip)
          } else false
        }
        else -> {
          MobclickAgent.reportError(App.instance, "用户traceId=$traceId, errorMessage=${it.message}")
          CommUtils.log("未判断的异常=${it.message}")
          false
        }
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
    //第二步：如果未处理进去重试策略
    if (!isHandleByNetworkError && !baseActivity.hasCommitRequest) {
      // The action bound to the same activity calls retryRequest when it is triggered.
      baseActivity.showNetworkErrorTip(RedeemMinMoneyErrorRetryAction(baseActivity))
    }

    //第三步：关闭加载框
    it.printStackTrace()
    // This runs after every branch, including a swallowed parsing exception.
    baseActivity.closeResource()
    CommUtils.log("error=${it.message}")
  }
}
