/*
 * Renders a market-recommend response on the PublicFundFragment. Chosen funds and best sellers go
 * through the same showChoiceProductView into two separate bound views, and the hot list then goes
 * to showInvestorHotView.
 */
package com.jalrara.easyfund.ui.fragment

import com.alibaba.fastjson2.JSON
import com.jalrara.easyfund.bean.MarketRecommendResult
import com.jalrara.easyfund.net.Response
import com.jalrara.easyfund.utils.CommUtils
import io.reactivex.rxjava3.functions.Consumer

class MarketRecommendConsumer(
    private val baseFragment: BaseFragment, private val publicFragment: PublicFundFragment
) : Consumer<Response<MarketRecommendResult>> {
    override fun accept(response: Response<MarketRecommendResult>) {
        CommUtils.log(JSON.toJSONString(response))
        try {
            baseFragment.closeResource()
            if (response.isSuccess) {
                // Null data on success leaves all three sections as they were.
                response.data?.let {
                    publicFragment.showChoiceProductView(it.chosenFunds, publicFragment.binding.choiceProduct)
                    publicFragment.showChoiceProductView(it.bestSales, publicFragment.binding.bestSaleProduct)
                    publicFragment.showInvestorHotView(it.hots)
                }
            } else {
                // A toast appears only when resolveFailResponse returns false; exceptions just
                // print a stack trace.
                if (!baseFragment.resolveFailResponse(response.code, response.msg)) {
                    CommUtils.toast(response.msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
