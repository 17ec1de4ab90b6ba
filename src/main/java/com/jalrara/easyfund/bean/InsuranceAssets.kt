/*
 * Holds three string fields, each defaulting to empty, with data-class equality and copy.
 */
package com.jalrara.easyfund.bean

data class InsuranceAssets(
    val trustHoldingFlag: String = "",
    val totalAssets: String = "",
    val totalNum: String = "",
)
