/*
 * Immutable record of one redemption order; every field is a String defaulting to empty.
 */
package com.jalrara.easyfund.bean

data class RedeemResult (
    val accountDate: String = "" ,
    val applyDate: String = "" ,
    val applyShare: String = "" ,
    val confirmDate: String = "" ,
    val orderNo: String = "" ,
    val productCode: String = "" ,
    val productName: String = ""
)
