/*
 * Carries serial number, sign channel, order number and questions; every field defaults to empty.
 */
package com.jalrara.easyfund.bean

data class TtdRecordParams(
    val serialNo: String = "",
    val signChannel: String = "",
    val ttdOrderNo: String = "",
    val questions: List<Question> = listOf()
)
