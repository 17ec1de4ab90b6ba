/*
 * Plain value holder whose five fields are all strings that default to empty.
 */
package com.jalrara.easyfund.bean

data class IncomeDetail (
    val fundCode: String = "",
    val fundName: String = "",
    val income: String = "",
    val status: String = "",
    val tradeAcco: String = "",
)
