/*
 * Parcelable holder for a payment bank account and its daily and per-trade limits, all strings
 * defaulting to empty.
 */
package com.jalrara.easyfund.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountPay(
    val bankCardSuffix: String = "",
    val bankCode: String = "",
    val bankName: String = "",
    val moneyAccount: String = "",
    val oneDayLimit: String = "",
    val oneTradeLimit: String = ""
) : Parcelable
