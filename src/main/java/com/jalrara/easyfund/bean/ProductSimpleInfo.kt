/*
 * Plain holder for a fund's code, open date, risk code, flags and type.
 */
package com.jalrara.easyfund.bean

data class ProductSimpleInfo(
    val fundcode: String = "",
    val nearestOpenDate: String = "",
    val riskLevelCode: String = "",
    val signableFlag: String = "",
    val fundType: Int = 0,
    val channelProductType: String = "0"
)
