/*
 * Carries two confirmation dates as Long values, zero by default.
 */
package com.jalrara.easyfund.bean

data class TradeConfirmDate(
    val t2date: Long = 0,
    val t1date: Long = 0
)
