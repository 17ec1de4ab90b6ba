/*
 * Parcelable holder of a bank card's number, holder name, bank code, branch and interbank code,
 * each defaulting to an empty string.
 */
package com.jalrara.easyfund.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountSale(
    val bankBranchName: String = "",
    val bankCardName: String = "",
    val bankCardNo: String = "",
    val bankCode: String = "",
    val interBankCode: String = ""
) : Parcelable
