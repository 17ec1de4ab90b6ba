/*
 * Pairs an order's amount and fund name with its list of material URLs.
 */
package com.jalrara.easyfund.bean

data class MaterialResult(
        val applyAmount: String = "", //订单金额
        val fundName: String = "",    //基金名称
        val materialUrlList: List<String> = arrayListOf()   //资料urlList
)
