/*
 * Holds a serial number and order number with titled question entries, all empty by default.
 */
package com.jalrara.easyfund.bean

data class TtdRecordEntity(
    val serialNo: String = "",
    val ttdOrderNo: String = "",
    val questions: List<TtdRecordQuestion> = listOf()
)
