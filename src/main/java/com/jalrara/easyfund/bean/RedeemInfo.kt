/*
 * Holds redemption details for one fund, such as trade and delivery dates, the minimum share and
 * available shares. Unlike the neighbouring beans, it is not Parcelable.
 */
package com.jalrara.easyfund.bean

import java.math.BigDecimal

data class RedeemInfo(
    val deliveryDate: String = "",
    val deliveryWeekDay: String = "",
    val fundCode: String = "",
    val fundName: String = "",
    val minRedeemShare: BigDecimal = BigDecimal(0),
    val transactionDate: String = "",
    val transactionWeekDay: String = "",
    val shareList: List<ItemBankAvailable> = emptyList(),
    val useableShare: String = "0",
    val redeemRule: String = "",
    val bankCardVO: ItemBankAvailable? = null
)
