/*
 * Handles the protocol-list response on the buy page by building one styled text and handing it to
 * BuyActivity. On success it lists four fixed agreement titles, then one line per returned item.
 * Each title is passed to renderItemProtocol together with the same SpannableString. The finished
 * text is shown in protocolText, and the agree toggle is wired up. closeResource always runs
 * first. On failure, resolveFailResponse gets the first chance. A toast with msg follows only when
 * that call returns false and the code is not 601.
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

class BuyProtocolConsumer(
    private val activity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val buyActivity: BuyActivity
) : Consumer<Response<List<ItemProtocol>>> {
    override fun accept(t: Response<List<ItemProtocol>>) {
        CommUtils.log(JSON.toJSONString(t))
        activity.closeResource()
        if (t.isSuccess) {
            if (t.data != null) {
                // Starts at 0. Each renderItemProtocol call for a returned item receives the value
                // the previous call returned.
                var i = 0
                val builder =
                    StringBuilder("《基金网上交易协议》《基金销售服务协议》\n《投资人权益须知及风险揭示》《支付服务协议》")
                t.data?.forEach {
                    // Titles longer than 19 characters keep their first 19 plus "...", so a
                    // 25-character title becomes 22 characters. A null title counts as length 0
                    // and is not cut.
                    val title =
                        if (it.title?.length ?: 0 > 19) "${it.title?.substring(0, 19)}..." else it.title
                    builder.append("\n《$title》")
                }
                val spanString = SpannableString(builder)
                // The size span covers the whole text, including lines appended from the response.
                spanString.setSpan(
                    AbsoluteSizeSpan(
                        CommUtils.getFontSize(36)
                    ),
                    0,
                    spanString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Indices 0 to 7 get the gray color and index 7 to the end gets main_red. These
                // are fixed offsets, independent of the title lengths.
                spanString.setSpan(
                    ForegroundColorSpan(buyActivity.getColor(R.color.color_9A9EBA)),
                    0,
                    7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanString.setSpan(
                    ForegroundColorSpan(buyActivity.getColor(R.color.main_red)),
                    7,
                    spanString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Every call receives the same spanString, which is set on the view only after the
                // last call. The four fixed titles map to fixed agreement pages.
                buyActivity.renderItemProtocol(
                    "基金网上交易协议",
                    spanString,
                    "https://m.broker.example/fund/common-h5/#/agreement/agreementFundTrade"
                )
                buyActivity.renderItemProtocol(
                    "基金销售服务协议",
                    spanString,
                    "https://m.broker.example/fund/common-h5/#/agreement/agreementFundSale"
                )
                buyActivity.renderItemProtocol(
                    "投资人权益须知及风险揭示",
                    spanString,
                    "https://m.broker.example/fund/common-h5/#/agreement/agreementRight"
                )
                buyActivity.renderItemProtocol(
                    "支付服务协议",
                    spanString,
                    "https://m.broker.example/fund/common-h5/#/agreement/agreementPay"
                )

                // Returned items are rendered after the fixed four, in the same order they were
                // appended to the builder.
                t.data?.forEach {
                    i = buyActivity.renderItemProtocol(
                        it.title,
                        spanString,
                        it.pdfFileUrl,
                        i
                    )
                }
                buyActivity.binding.protocolText.setText(spanString)
                // LinkMovementMethod is needed so that clickable spans in the text respond to
                // taps.
                buyActivity.binding.protocolText.movementMethod = LinkMovementMethod.getInstance()
                // Each tap flips mAgreeProtocol and swaps the icon to match. A later successful
                // response sets a new listener, which replaces this one.
                buyActivity.binding.textAgree.setOnClickListener {
                    buyActivity.mAgreeProtocol = !buyActivity.mAgreeProtocol
                    if (buyActivity.mAgreeProtocol) {
                        buyActivity.binding.iconProtocol.setImageResource(R.mipmap.icon_protocol_selected)
                    } else {
                        buyActivity.binding.iconProtocol.setImageResource(R.mipmap.icon_protocol_normal)
                    }
                }
            }
        } else {
            // A true result from resolveFailResponse means the failure is handled and nothing more
            // happens here.
            if (!activity.resolveFailResponse(t.code, t.msg, showNoNetworkTip)) {
                if (t.code == 601) {
                    try {
                        JSONObject(t.data.toString()).optString("mobile")
                    } catch (e: Exception) {
                    }
                } else {
                    CommUtils.toast(t.msg)
                }
            }
        }
    }
}
