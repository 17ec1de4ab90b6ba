/*
 * Handles the bank-list reply for the plan-invest screen. It calls closeResource first. On success
 * with a non-empty list, the first bank becomes the current one and is drawn, and all banks are
 * added to mBanks. On failure, resolveFailResponse gets the first chance, and only if it declines
 * does the code-specific handling below run.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.BankInfo
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class RedeemBankListConsumer(
  private val baseActivity: BaseActivity,
  private val showNoNetworkTip: Boolean,
  private val activity: PlanInvestActivity
) : Consumer<Response<List<BankInfo>>> {
  override fun accept(response: Response<List<BankInfo>>) {
    CommUtils.log(JSON.toJSONString(response))
    // This runs before the outcome is checked, so both the success path and the failure path
    // release the resource.
    baseActivity.closeResource()
    if (response.isSuccess) {
      response.data?.let {
        if (it.isNotEmpty()) {
          // The first entry becomes the default choice. A null or empty list leaves bankInfo and
          // mBanks as they were.
          activity.bankInfo = it[0]
          activity.renderBankInfo()
          activity.mBanks.addAll(it)
          // This is called only after bankInfo and mBanks have both been set.
          activity.markItemBankSelected()
        }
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
