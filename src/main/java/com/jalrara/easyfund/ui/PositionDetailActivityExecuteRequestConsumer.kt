/*
 * Renders a holding's detail page from a fund position response. On success the new bean replaces
 * the activity's mBean, keeping the old trade account. Each section is then filled in turn: net
 * value table, trend chart, dividend mode, money figures, the latest net value line and a coloured
 * cumulative income line. Afterwards it switches the activity to commit status and, depending on
 * the buy and dividend-modify flags, chains further requests through the activity. Failures take
 * the same shared-handler, 601 and toast path as the dividend status consumer.
 */
package com.jalrara.easyfund.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.NavTrend
import com.jalrara.easyfund.bean.PeHolder
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import java.text.DecimalFormat
import java.util.ArrayList
import org.json.JSONObject

class PositionDetailActivityExecuteRequestConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val positionDetail: PositionDetailActivity,
    private val params: Map<String, Any>,
) : Consumer<Response<PeHolder>> {

    override fun accept(response: Response<PeHolder>) {
        CommUtils.log(JSON.toJSONString(response))
        baseActivity.closeResource()
        if (response.isSuccess) {
            response.data?.apply {
                // The response does not supply tradeAcco, so it is copied from the previous bean
                // before that bean is overwritten and later reads of mBean keep the same account.
                this.tradeAcco = positionDetail.mBean.tradeAcco
                positionDetail.mBean = this
                // 净值表现展示
                positionDetail.showNavView(this.assetsList)
                // 净值走势展示
                val dataList = ArrayList<NavTrend>()

                positionDetail.mBean.navList.forEach {
                    // Only nav and date feed each chart point; the first field is always zero
                    // here. A non-numeric nav makes toFloat throw out of accept.
                    val temp = NavTrend(0F, it.nav.toFloat(), it.navDate)
                    dataList.add(temp)
                }
                positionDetail.renderCharView(dataList)
                // 分红方式展示
                positionDetail.showDividendView(this.dividendType, this.dividendModifyStatus)

                //持有金额
                positionDetail.binding.holdMoney.text = formatMoney(
                    positionDetail.mBean.totalAssets
                )
                //持有收益
                val holdIncome = formatMoney(
                    positionDetail.mBean.holdingIncome
                )
                positionDetail.renderCommText(
                    holdIncome, "持有收益(元)", positionDetail.binding.holdIncome
                )
                //持有收益率
                positionDetail.renderCommText(
                    "${
                        formatMoney(
                            positionDetail.mBean.holdingIncomeRate
                        )
                    }%",
                    "持仓收益率",
                    positionDetail.binding.holdIncomeRate
                )
                //最新收益
                val latestIncome = formatMoney(
                    positionDetail.mBean.latestIncome
                )
                positionDetail.renderMoney(
                    "最新收益(元) ",
                    latestIncome,
                    positionDetail.getColor(R.color.color_37417C),
                    positionDetail.binding.latestIncome
                )
                //累计收益
                val totalIncome = formatMoney(
                    positionDetail.mBean.accuIncome
                )
                positionDetail.renderMoney(
                    "累计收益(元)  ",
                    totalIncome,
                    positionDetail.getColor(R.color.color_37417C),
                    positionDetail.binding.totalIncome
                )
                //净值 日期
                positionDetail.binding.latestNav.text = "最新净值  ${
                    formatNav(
                        positionDetail.mBean.nav
                    )
                } (${
                    positionDetail.mBean.navDate.substring(
                        4, 6
                    )
                }-${
                    positionDetail.mBean.navDate.substring(
                        6
                    )
                })"

                // Label and amount share one string so the spans can split at the label's length:
                // a grey label, a sign-coloured amount, and one font size over the whole text.
                var spannable = SpannableString(
                    "累计收益(元) ${
                        formatMoney(
                            positionDetail.mBean.accuIncome
                        )
                    }"
                )
                val deadlineColorSpan =
                    ForegroundColorSpan(positionDetail.getColor(R.color.color_9A9EBA))
                spannable.setSpan(
                    deadlineColorSpan, 0, "累计收益(元)".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val deadlineColorSpan2 =
                    if (formatMoney(
                            positionDetail.mBean.accuIncome
                        ).startsWith("-")
                    ) {
                        ForegroundColorSpan(positionDetail.getColor(R.color.green))
                    } else {
                        ForegroundColorSpan(positionDetail.getColor(R.color.main_red))
                    }
                spannable.setSpan(
                    deadlineColorSpan2,
                    "累计收益(元)".length,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val deadlineColorSpan3 =
                    AbsoluteSizeSpan(CommUtils.getFontSize(34))
                spannable.setSpan(
                    deadlineColorSpan3, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                positionDetail.binding.chartTotalIncome.text = spannable

                // forceList holds share adjustment records, and when any exist a tip is shown
                // under the chart. This handler only makes it visible and never hides it.
                if (response.data!!.forceList.isNotEmpty()) {
                    positionDetail.binding.layoutChartTip.visibility = View.VISIBLE
                    positionDetail.binding.tipContent.text =
                        "温馨提示：本产品有TA份额调整的记录（包括分红、强行调增/调减/赎回），会影响收益数据展示，具体数据详情请查看交易记录。"
                }
                positionDetail.changeToCommitStatus()

                // Any buyStatus other than "1", null included, disables the top-up button. Only an
                // open product triggers the product info request, which reuses this request's
                // params.
                if ("1" != positionDetail.mBean.buyStatus) {   //开放买入
                    positionDetail.binding.text1.isEnabled = false
                    positionDetail.renderText(
                        "暂停追加", "管理人不接受追加", positionDetail.binding.text1
                    )
                } else {
                    positionDetail.binding.text1.isEnabled = true
                    positionDetail.requestPeProductInfo(params)
                }
                // Status is fetched only when modification isn't marked "1" and no bottom sheet is
                // currently showing, which avoids requesting while that dialog is open.
                if (("1" != response.data!!.dividendModifyStatus)) {
                    if ((positionDetail.mBottomSheetDialog == null) || !positionDetail.mBottomSheetDialog!!.isShowing) {
                        positionDetail.getModifyStatus()
                    }
                }
            }
        } else {
            // If the shared handler returns true, the 601 and toast branches are skipped.
            if (baseActivity.resolveFailResponse(response.code, response.msg, showNoNetworkTip)) {
                return
            }
            // 601 carries extra data with a mobile field
            if (response.code == 601) {
                val dataStr = response.data.toString()
                try {
                    val json = JSONObject(dataStr)
                    json.optString("mobile")
                } catch (e: Exception) {
                }
                response.code
            } else {
                CommUtils.toast(response.msg)
                response.code
                response.msg

            }

        }
    }

    // Formats an amount as ###,##0.00, falling back to "0.00" on bad input
    private fun formatMoney(value: String?): String {
        // Formats with grouping separators and two decimals: "1234567.8" gives "1,234,567.80". A
        // null value fails on !! and, like non-numeric text, falls through to the catch.
        return try {
            DecimalFormat("###,##0.00").format(value!!.toDouble())
        } catch (e: Exception) {
            CommUtils.log("data format error.value=$value")
            e.printStackTrace()
            "0.00"
        }
    }

    // Formats a net value with four decimals, falling back to "0.00" on bad input
    private fun formatNav(value: String?): String {
        return try {
            // The value is parsed as Float, then shown with four decimals: "1.23456" gives
            // "1.2346". The fallback has two decimals, unlike the normal output.
            DecimalFormat("0.0000").format(value!!.toFloat())
        } catch (e: Exception) {
            CommUtils.log("data format error.value=$value")
            e.printStackTrace()
            "0.00"
        }
    }
}
