package com.jalrara.easyfund.bean

/**
 * Every field defaults to an empty string, so absent values are never null.
 */
data class TaxInfo(
    val lastName: String = "", //姓
    val firstName: String = "", //名
    val birthDate: String = "", //出生日期
    val currentAddress: String = "", //现居住地址
    val birthAddress: String = "",//出生地地址
    val tinStatus: String = "",//税收居民身份
    val tinNumber: String = "",//纳税人识别号
    val reason: String = "",//未能提供纳税人识别号的身份整改原因
)
