package com.jalrara.easyfund.bean

/**
 *  银行卡详细信息
 */
data class BankDetail(
    val channel: String = "",
    val oneDayLimit: String = "",
    val oneTradeLimit: String = "",
    val remark: String = "",
    val bankBasicInfo: BankBasicInfo = BankBasicInfo()
)
