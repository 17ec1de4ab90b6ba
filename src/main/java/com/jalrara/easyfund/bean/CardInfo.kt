/*
 * Card record in which bankCardInfo and remark have no defaults and must be supplied.
 */
package com.jalrara.easyfund.bean

data class CardInfo(
    val bankBasicInfo: BankBasicInfo?=null,
    val bankCardInfo: BankCardInfo,
    val channel: String = "",
    val oneDayLimit: String = "",
    val oneTradeLimit: String = "",
    val remark: String,
    val supportOnlineTrade: Boolean = false,
)
