/*
 * Groups three lists of PublicProduct for market recommendations, each empty by default.
 */
package com.jalrara.easyfund.bean

data class MarketRecommendResult(
        val hots: List<PublicProduct> = emptyList(), //热销公募
        val bestSales: List<PublicProduct> = emptyList(),   //近期高销公募
        val chosenFunds: List<PublicProduct> = emptyList()  //基金经理优选公募
)
