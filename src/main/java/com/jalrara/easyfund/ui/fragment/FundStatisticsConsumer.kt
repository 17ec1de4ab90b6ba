/*
 * Applies a fund-statistics response to the PublicFundFragment's header views. On success it
 * writes the fund count, company count and half-year rate as plain text, then re-wraps each in a
 * SpannableString sized through CommUtils.getFontSize. On failure it defers to
 * BaseFragment.resolveFailResponse and falls back to a toast. BaseFragment.closeResource runs
 * first in both cases, and any exception only prints a stack trace.
 */
package com.jalrara.easyfund.ui.fragment

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.FundStatistics
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class FundStatisticsConsumer(
    private val baseFragment: BaseFragment, private val publicFragment: PublicFundFragment
) : Consumer<Response<FundStatistics>> {
    override fun accept(response: Response<FundStatistics>) {
        CommUtils.log(JSON.toJSONString(response))
        try {
            baseFragment.closeResource()
            if (response.isSuccess) {
                // A successful response with null data leaves every view untouched.
                response.data?.let {
                    publicFragment.binding.fundCount.text = it.totalFundNum.toString()
                    publicFragment.binding.companyCount.text = it.totalCompanyNum.toString()
                    publicFragment.binding.increaseRate.text = it.halfYearRate.toString()
                    val fundCount = publicFragment.binding.fundCount
                    // The span is built from the text set above, so those plain assignments must
                    // come first; for example, totalFundNum 1234 gives "1234" and a span over
                    // 0..4.
                    val fundCountSS = SpannableString(fundCount.text.toString())
                    // SPAN_EXCLUSIVE_EXCLUSIVE covers exactly the current characters; the fund
                    // count uses getFontSize(68) while the rate and company count below use
                    // getFontSize(38).
                    fundCountSS.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(68)),
                        0,
                        fundCount.text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    fundCount.text = fundCountSS

                    val increaseRate = publicFragment.binding.increaseRate
                    val increaseRateSS = SpannableString(increaseRate.text.toString())
                    increaseRateSS.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(38)),
                        0,
                        increaseRate.text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    increaseRate.text = increaseRateSS

                    val companyCount = publicFragment.binding.companyCount
                    val companyCountSS = SpannableString(companyCount.text.toString())
                    companyCountSS.setSpan(
                        AbsoluteSizeSpan(CommUtils.getFontSize(38)),
                        0,
                        companyCount.text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    companyCount.text = companyCountSS
                }
            } else {
                // The toast shows only when resolveFailResponse returns false, meaning it did not
                // handle the code.
                if (!baseFragment.resolveFailResponse(response.code, response.msg)) {
                    CommUtils.toast(response.msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
