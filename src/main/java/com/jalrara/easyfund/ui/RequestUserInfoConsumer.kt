/*
 * Handles the user-info response on the appointment-buy screen. On success it stores the user
 * globally and in Cache, then fills the rows for investor name, masked ID card, masked mobile,
 * risk result and qualified-investor status. On failure it passes the response to
 * resolveFailResponse first, and shows the server message as a toast only when that returns false
 * and the code is not 601.
 */
package com.jalrara.easyfund.ui

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.User
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.Cache
import com.jalrara.easyfund.utils.CommUtils
import com.jalrara.easyfund.widget.MenuView
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class RequestUserInfoConsumer(private val baseActivity: BaseActivity
                                 , private val showNoNetworkTip: Boolean
    , private val appointmentBuyActivity: AppointmentBuyActivity
): Consumer<Response<User>> {

    override fun accept(response: Response<User>) {
        CommUtils.log(JSON.toJSONString(response))
        // This runs before the success check, so loading state is closed for every response,
        // including a successful one with null data.
        baseActivity.closeResource()
        if (response.isSuccess) {
            if (response.data == null) {
                return
            }

            val user = response.data as User
            CommUtils.log(" user = 赋值AppointmentBuy")
            // This overwrites both App.instance.user and the cached copy with the user from this
            // response.
            App.instance.user = user
            Cache.put("user", user)
            appointmentBuyActivity.binding.investorName.setValue("姓名", user.userName, true)
            appointmentBuyActivity.binding.investorIdCard.setValue("身份证", user.desensitizationIdentityNo, true)
            appointmentBuyActivity.binding.investorMobile.setValue("手机号", user.desensitizationMobileNo, true)
            var riskLevel: String
            var riskLevelName: String
            // Product type "1" reads the daYe risk fields and uses the trust risk label, and any
            // other type uses the general risk fields.
            if (appointmentBuyActivity.productType == "1") {
                riskLevel = user.daYeRiskLevelPrefix + user.daYeRiskLevel
                riskLevelName = "信托风险测评结果"
            } else {
                riskLevel = user.riskLevelPrefix + user.riskLevel
                riskLevelName = "风险测评结果"
            }
            appointmentBuyActivity.binding.investorRisk.setValue(riskLevelName, riskLevel, true)
            // The investor level picks which result field is read: "2" professional, "3" asset
            // management, "1" private equity, and anything else means uncertified. Results -2, 0,
            // 1 and 2 map to expired, reviewing, certified and failed, and any other value,
            // including -1, falls to not submitted. For example, level "3" with
            // assetManagementResult 0 gives the asset-management reviewing label.
            val professionName = if (user.investorLevel == "2") {//合格投资客户
                when (user.professionalResult) { //专业合格投资认证状态 专业认证-1:未提交，0:审核中，1：认证成功，2：认证失败，-2已过期
                    -2  -> "专业合格投资者(已过期)"
                    0   -> "专业合格投资者(审核中)"
                    1   -> "专业合格投资者"
                    2   -> "专业合格投资者(未通过)"
                    else-> "未提交"
                }
            } else if (user.investorLevel == "3") {
                when (user.assetManagementResult) { //专业合格投资认证状态 资管认证--1:未提交，0:审核中，1：认证成功，2：认证失败，-2已过期
                    -2  -> "资管合格投资者(已过期)"
                    0   -> "资管合格投资者(审核中)"
                    1   -> "资管合格投资者"
                    2   -> "资管合格投资者(未通过)"
                    else-> "未提交"
                }
            } else if (user.investorLevel == "1") {
                when (user.privateEquityResult) { //专业合格投资认证状态 私募合格认证--1:未提交，0:审核中，1：认证成功，2：认证失败，-2已过期
                    -2  -> "私募合格投资者(已过期)"
                    0   -> "私募合格投资者(审核中)"
                    1   -> "私募合格投资者"
                    2   -> "私募合格投资者(未通过)"
                    else-> "未提交"
                }
            } else {
                "未合格投资者认证"
            }
            appointmentBuyActivity.binding.investorAuth.setValue("合格投资者状态", professionName, true)
        } else {
            if (!baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                if (response.code == 601) {
                    try {
                        val json = JSONObject("${response.data}")
                        json.optString("mobile")
                    } catch (ex: Exception) {
                    }
                } else {
                    CommUtils.toast(response.msg)
                }
            }
        }
    }
}
