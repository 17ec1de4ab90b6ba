/*
 * Holds one bank-branch result; both fields default to empty strings.
 */
package com.jalrara.easyfund.bean

data class BankBranchResultBean(
    val bankNameAddr: String = "",
    //开户支行代码
    val bankInterNo: String = ""
)
