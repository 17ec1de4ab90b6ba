/*
 * Wraps one income date string, empty when none is given.
 */
package com.jalrara.easyfund.bean

data class TradeDate(
    val incomeDate: String = ""
)
