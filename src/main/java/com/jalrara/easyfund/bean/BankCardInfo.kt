/*
 * Holds ten read-only string fields as a data class, each defaulting to an empty string.
 */
package com.jalrara.easyfund.bean

/**
 * Since every parameter has a default, an instance can be built with no arguments at all.
 */
data class BankCardInfo(
    val bankCode: String = "",
    val bankName: String = "",
    val binDigits: String = "",
    val cardBin: String = "",
    val cardCode: String = "",
    val cardDigits: String = "",
    val cardType: String = "",
    val city: String = "",
    val nature: String = "",
    val province: String = "",
)
