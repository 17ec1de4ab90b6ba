/*
 * Holds one bank's basic details; all fields default to empty or false, so it builds without
 * arguments.
 */
package com.jalrara.easyfund.bean

data class BankBasicInfo(
    val bankCode: String = "",
    val bankLogo: String = "",
    val bankName: String = "",
    //银行接口代码
    val bankNo: String = "",
    val logoUrl: String = "",
    //银行银行号
    val bankId: String = "",
    //开通投资通电话电话
    val tel: String = "",
    val supportOnlineTrade: Boolean = false
)
