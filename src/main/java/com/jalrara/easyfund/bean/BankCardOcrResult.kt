package com.jalrara.easyfund.bean

/**
 * All fields are non-null with no defaults, so each must be supplied.
 */
data class BankCardOcrResult(
    val cardTypeStr:String,//内部卡类型
    val cardType:String,//卡类型
    val bankName:String,//银行名称
    val cardNumber:String,//银行卡号
    val validToDate:String,//截至日期
)
