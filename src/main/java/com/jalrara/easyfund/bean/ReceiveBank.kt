package com.jalrara.easyfund.bean

/**
 * 收款银行信息。
 */
data class ReceiveBank(
    val bankCardNo: String = "",
    val companyName: String = "",
    val exchangeName: String = "",
    val exchangeNo: String = ""
)
