/*
 * Handles the minimum-purchase reply for the plan-invest screen. It calls closeResource and, on
 * success, stores the minimum and shows it as the amount field's hint. On failure,
 * resolveFailResponse is tried first, and otherwise the message is toasted unless the code is 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class RedeemMinMoneyConsumer(
  private val baseActivity: BaseActivity,
  private val showNoNetworkTip: Boolean,
  private val activity: PlanInvestActivity
) : Consumer<Response<Int>> {
  override fun accept(response: Response<Int>) {
    CommUtils.log(JSON.toJSONString(response))
    baseActivity.closeResource()
    if (response.isSuccess) {
      response.data?.let {
        activity.mMinTradeMoney = it
        // For example, data 100 sets mMinTradeMoney to 100 and the hint to 100元起购. A null data
        // leaves both values unchanged.
        activity.binding.money.hint = "${it}元起购"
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
            // This is reached only when resolveFailResponse declined and the code is not 601.
            CommUtils.toast(response.msg)
          }
        }
      }
    }
  }
}
