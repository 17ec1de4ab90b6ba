package com.jalrara.easyfund.bean

import java.math.BigDecimal

/**
 * 文件描述：可用银行卡列表
 */
data class ItemBankAvailable(
        val availShare: BigDecimal = BigDecimal(0),
        val bankCardSuffix: String = "",
        val bankCode: String = "",
        val bankName: String = "",
        val channelId: String = "",
        val tradeAcco: String = "",
        val bankLogo: String = "",
        val logoUrl: String = ""
)
