/*
 * Turns the protocol-list response into the agreement text on the plan-invest screen. On success
 * it builds one string that lists four fixed agreement titles and then each returned protocol's
 * title, sets its size and colours, and asks the activity to link each title to its URL. Only
 * after all those calls does it show the text with link movement and wire the agree toggle. On
 * failure it defers to resolveFailResponse and, if that declines, toasts the message for any code
 * except 601.
 */
package com.jalrara.easyfund.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.ItemProtocol
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

internal class RedeemInfoProtocolConsumer9(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val planInvestActivity: PlanInvestActivity
) : Consumer<Response<List<ItemProtocol>>> {
    override fun accept(it: Response<List<ItemProtocol>>) {
        CommUtils.log(JSON.toJSONString(it))
        activity.closeResource()
        if (it.isSuccess) {
            // A success with null data leaves the protocol text empty and the agree toggle without
            // a listener.
            it.data?.also { data ->
                val builder = StringBuilder(
                    "《基金网上交易协议》《基金销售服务协议》\n《投资人权益须知及风险揭示》《支付服务协议》"
                )
                // Each returned protocol adds a line like "\n《title》" after the fixed titles, in
                // response order.
                data.forEach { itemProtocol ->
                    builder.append("\n《${itemProtocol.title}》")
                }
                val protocolSpan = SpannableString(builder)
                protocolSpan.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(36)),
                    0,
                    protocolSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The grey colour covers indices 0 to 6 and the red colour covers index 7 to the
                // end. Together the two ranges span the whole text without overlap.
                protocolSpan.setSpan(
                    ForegroundColorSpan(planInvestActivity.getColor(R.color.color_9A9EBA)),
                    0,
                    7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                protocolSpan.setSpan(
                    ForegroundColorSpan(planInvestActivity.getColor(R.color.main_red)),
                    7,
                    protocolSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Every renderItemProtocol call receives the same span object. That object is
                // assigned to the text view only after all the calls, so whatever they set on it
                // appears together.
                planInvestActivity.renderItemProtocol(
                    "基金网上交易协议",
                    protocolSpan,
                    "https://m.fundsite.example/fund/common-h5/#/agreement/agreementFundTrade"
                )
                planInvestActivity.renderItemProtocol(
                    "基金销售服务协议",
                    protocolSpan,
                    "https://m.fundsite.example/fund/common-h5/#/agreement/agreementFundSale"
                )
                planInvestActivity.renderItemProtocol(
                    "投资人权益须知及风险揭示",
                    protocolSpan,
                    "https://m.fundsite.example/fund/common-h5/#/agreement/agreementRight"
                )
                planInvestActivity.renderItemProtocol(
                    "支付服务协议",
                    protocolSpan,
                    "https://m.fundsite.example/fund/common-h5/#/agreement/agreementPay"
                )
                // Returned protocols link with their own title and pdfFileUrl, matching the lines
                // appended above in the same order.
                data.forEach { itemProtocol ->
                    planInvestActivity.renderItemProtocol(
                        itemProtocol.title,
                        protocolSpan,
                        itemProtocol.pdfFileUrl
                    )
                }
                planInvestActivity.binding.protocolText.text = protocolSpan
                // LinkMovementMethod is what makes clickable spans in the text respond to taps.
                planInvestActivity.binding.protocolText.movementMethod = LinkMovementMethod.getInstance()
                // The agree toggle is attached only here, so it works only after the protocol list
                // has loaded successfully.
                planInvestActivity.binding.textAgree.setOnClickListener(
                    ProtocolToggleClickListener(
                        planInvestActivity
                    )
                )
            }
        } else {
            if (!activity.resolveFailResponse(it.code, it.msg, showNoNetworkTip)) {
                // A 601 code leads to no toast. Any parse failure in this branch is swallowed.
                if (it.code == 601) {
                    try {
                        JSONObject(it.data.toString()).optString("mobile")
                    } catch (e: Exception) {
                    }
                } else {
                    CommUtils.toast(it.msg)
                }
            }
        }
    }
}
