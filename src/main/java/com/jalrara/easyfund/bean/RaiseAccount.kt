package com.jalrara.easyfund.bean

/**
 * 募集账户。
 */
data class RaiseAccount(
    val bankAccountName: String = "",
    val bankAccountNo: String = "",
    val bankBranch: String = "",
    val bankCode: String = "",
    val interBankCode: String = "",
    val logoUrl: String = ""
)
