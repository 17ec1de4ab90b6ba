/*
 * Renders the hold-asset response into PositionDetailActivity's views. On success it stores the
 * HoldAsset in positionActivity.mHoldAsset and fills the totals, income figures, net value,
 * cumulative-income chart label, redeem button and, for mType 0, the buy buttons. Number strings
 * go through formatMoney, formatNav or inline DecimalFormat blocks, so an unparseable value is
 * logged and shown as "0.00" instead of throwing. On a failed response the code and msg go to
 * baseActivity.resolveFailResponse, with a toast only when that returns false. closeResource runs
 * first on every response, so the loading state ends before any view is touched.
 */
package com.jalrara.easyfund.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.R
import com.jalrara.easyfund.bean.HoldAsset
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer
import java.text.DecimalFormat
import org.json.JSONObject

class PositionDetailHoldAssetConsumer(
    private val baseActivity: BaseActivity,
    private val showNoNetworkTip: Boolean,
    private val positionActivity: PositionDetailActivity
) : Consumer<Response<HoldAsset>> {

    override fun accept(result: Response<HoldAsset>) {
        CommUtils.log(JSON.toJSONString(result))
        baseActivity.closeResource()
        if (result.isSuccess) {

            // A success with null data renders nothing and still returns at the end of this block.
            if (result.data != null) {
                val data: HoldAsset = result.data!!
                // Stored first because every later read goes through positionActivity.mHoldAsset
                // rather than the local data.
                positionActivity.mHoldAsset = data
                positionActivity.showDividendView(data.dividendType, data.dividendModifyStatus)
                // The plan label is only rewritten for a positive count; at zero the view keeps
                // whatever text it had.
                if (data.fixedAgreementNumber > 0) {
                    positionActivity.binding.textAutoPlan.text =
                        "我的定投(" + data.fixedAgreementNumber + ")"
                }

                positionActivity.binding.holdMoney.text =
                    formatMoney(positionActivity.mHoldAsset.totalAssets)
                positionActivity.renderCommText(
                    formatMoney(positionActivity.mHoldAsset.holdingIncome),
                    "持有收益(元)",
                    positionActivity.binding.holdIncome
                )
                positionActivity.renderCommText(
                    formatMoney(positionActivity.mHoldAsset.holdingIncomeRate) + '%',
                    "持仓收益率",
                    positionActivity.binding.holdIncomeRate
                )

                var latestIncome = "0.00"
                try {
                    val df = DecimalFormat("###,##0.00")
                    val value = positionActivity.mHoldAsset.latestIncome
                    latestIncome = df.format(value.toDouble()).toString()
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=" + positionActivity.mHoldAsset.latestIncome)
                    e.printStackTrace()
                }
                positionActivity.renderMoney(
                    "最新收益(元) ",
                    latestIncome,
                    positionActivity.getColor(R.color.color_37417C),
                    positionActivity.binding.latestIncome
                )

                var totalIncome = "0.00"
                try {
                    val df = DecimalFormat("###,##0.00")
                    val value = positionActivity.mHoldAsset.accuIncome
                    totalIncome = df.format(value.toDouble()).toString()
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=" + positionActivity.mHoldAsset.accuIncome)
                    e.printStackTrace()
                }
                positionActivity.renderMoney(
                    "累计收益(元) ",
                    totalIncome,
                    positionActivity.getColor(R.color.color_37417C),
                    positionActivity.binding.totalIncome
                )

                // navDate is yyyyMMdd, shown as MM-dd
                positionActivity.binding.latestNav.text =
                    ("最新净值  " + formatNav(positionActivity.mHoldAsset.netValue) + " (" + positionActivity.mHoldAsset.navDate.substring(
                        4, 6
                    ) + '-'
                            + positionActivity.mHoldAsset.navDate.substring(6) + ')')

                // Label and amount are joined by one space, which indexOf(' ') finds: for "累计收益(元)
                // 1,234.50" it is 7, so 0..7 is the grey label and 7..end is the amount.
                val str = "累计收益(元) " + formatMoney(positionActivity.mHoldAsset.accuIncome)
                val spannableString = SpannableString(str)
                spannableString.setSpan(
                    ForegroundColorSpan(positionActivity.getColor(R.color.color_9A9EBA)),
                    0,
                    str.indexOf(' '),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // totalIncome is reformatted from accuIncome only to read its sign; if parsing
                // fails it keeps the value from the block above, which is "0.00" for the same bad
                // input, so a bad value is colored as a gain.
                val accuIncome = positionActivity.mHoldAsset.accuIncome
                try {
                    val df = DecimalFormat("###,##0.00")
                    totalIncome = df.format(accuIncome.toDouble()).toString()
                } catch (e: Exception) {
                    CommUtils.log("data format error.value=$accuIncome")
                    e.printStackTrace()
                }
                // losses are shown in green, gains in red
                if (totalIncome.startsWith("-")) {
                    spannableString.setSpan(
                        ForegroundColorSpan(positionActivity.getColor(R.color.green)),
                        str.indexOf(' '),
                        spannableString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    spannableString.setSpan(
                        ForegroundColorSpan(positionActivity.getColor(R.color.main_red)),
                        str.indexOf(' '),
                        spannableString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The size span covers the whole string, so label and amount share
                // CommUtils.getFontSize(34) while keeping their separate colors.
                spannableString.setSpan(
                    AbsoluteSizeSpan(CommUtils.getFontSize(34)),
                    0,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                positionActivity.binding.chartTotalIncome.text = spannableString

                // Only a redeemStatus of exactly "0" restyles the redeem button; any other value,
                // including null, leaves its look unchanged.
                if ("0" == data.redeemStatus) {
                    positionActivity.binding.text.setBackgroundColor(positionActivity.getColor(R.color.color_E8E8E8))
                    // The spans split at index 2: the first two characters are dark and 18dp,
                    // while the rest from the newline on is lighter and 10dp; the true flag makes
                    // the sizes dip.
                    val spanString = SpannableString("赎回\n暂停交易")
                    spanString.setSpan(
                        ForegroundColorSpan(positionActivity.getColor(R.color.color_626262)),
                        0,
                        2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spanString.setSpan(
                        ForegroundColorSpan(positionActivity.getColor(R.color.color_A29AA0)),
                        2,
                        spanString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spanString.setSpan(
                        AbsoluteSizeSpan(18, true),
                        0,
                        2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spanString.setSpan(
                        AbsoluteSizeSpan(10, true),
                        2,
                        spanString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    positionActivity.binding.text.text = spanString
                }
                positionActivity.changeToCommitStatus()

                // Buy buttons are only styled when mType is 0; other types leave text1 and text2
                // untouched.
                if (positionActivity.mType == 0) {
                    val typeface = Typeface.create(
                        Typeface.DEFAULT,
                        Typeface.BOLD
                    )
                    positionActivity.binding.text.typeface = typeface
                    positionActivity.binding.text1.typeface = typeface
                    positionActivity.binding.text2.typeface = typeface

                    // buyStatus must be exactly "1" to enable both buttons; any other value
                    // disables them and adds a second line under each label via renderText2.
                    if ("1" == data.buyStatus) {
                        positionActivity.binding.text1.isEnabled = true
                        positionActivity.binding.text2.isEnabled = true

                        positionActivity.binding.text1.text = "定投"
                        positionActivity.binding.text2.text = "追加投资"
                    } else {
                        positionActivity.binding.text1.isEnabled = false
                        positionActivity.binding.text2.isEnabled = false

                        positionActivity.renderText2("定投", "管理人暂停申购", positionActivity.binding.text1)
                        positionActivity.renderText2("追加投资", "管理人暂停申购", positionActivity.binding.text2)
                    }
                }

            }
            // The success path ends here with or without data; the failure handling below only
            // runs for responses that are not isSuccess.
            return
        }
        // resolveFailResponse gets the first chance; when it returns false and the code is not
        // 601, the server msg is shown as a toast.
        if (!baseActivity.resolveFailResponse(
                result.code,
                result.msg,
                showNoNetworkTip
            )
        ) if (result.code == 601) {
            try {
                JSONObject(result.data.toString()).optString("mobile")
            } catch (e: Exception) {
            }
        } else {
            CommUtils.toast(result.msg)
        }
    }

    private fun formatMoney(value: String): String {
        return try {
            DecimalFormat("###,##0.00").format(value.toDouble())
        } catch (e: Exception) {
            CommUtils.log("data format error.value=$value")
            e.printStackTrace()
            "0.00"
        }
    }

    /**
     * Parses as Float and keeps four decimals, so "1.23456" becomes "1.2346"; unparseable input
     * gives "0.00".
     */
    private fun formatNav(value: String): String {
        return try {
            DecimalFormat("0.0000").format(value.toFloat())
        } catch (e: Exception) {
            CommUtils.log("data format error.value=$value")
            e.printStackTrace()
            "0.00"
        }
    }
}
