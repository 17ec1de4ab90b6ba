/*
 * Handles the rate reply for the plan-invest screen. It calls closeResource, then on success
 * stores the RateInfo on the activity and calls renderRateInfo. On failure, resolveFailResponse
 * handles shared error codes, and only if it returns false is the message toasted, except for code
 * 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.RateInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class RedeemRateConsumer(
  private val baseActivity: BaseActivity,
  private val showNoNetworkTip: Boolean,
  private val activity: PlanInvestActivity
) : Consumer<Response<RateInfo>> {
  override fun accept(response: Response<RateInfo>) {
    CommUtils.log(JSON.toJSONString(response))
    baseActivity.closeResource()
    if (response.isSuccess) {
      response.data?.let {
        // rateInfo is assigned before renderRateInfo is called. When data is null on success, both
        // the stored value and the display stay unchanged.
        activity.rateInfo = it
        activity.renderRateInfo()
      }
    } else {
      //第一步：首先判断是不是统一异常，如果是统一异常则提示用户
      if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
        //第二步：判断是需要特殊处理的异常。
        when (response.code) {
          601 -> {
            try {
              val jso = JSONObject(response.data.toString())
              val mobile = jso.optString("mobile")
            } catch (ex: Exception) {

            }
          }
          else -> {
            // This is reached only when resolveFailResponse returned false and the code is not
            // 601.
            CommUtils.toast(response.msg)
          }
        }
      }
    }
  }
}
