/*
 * Immutable record of four string identifiers, each defaulting to empty.
 */
package com.jalrara.easyfund.bean

data class CoolInfo(
    val appId: String = "",
    val fileId: String = "",
    val signType: String = "",
    val ttdUserNo: String = "",
)
