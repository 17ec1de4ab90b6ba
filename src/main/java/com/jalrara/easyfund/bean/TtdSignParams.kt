/*
 * Groups app id, back URL, order number, user number and file ids, empty by default.
 */
package com.jalrara.easyfund.bean

data class TtdSignParams(
    val appId: String = "",
    val backUrl: String = "",
    val ttdOrderNo: String = "",
    val userNo: String = "",
    val fileIds: List<String> = listOf()
)
