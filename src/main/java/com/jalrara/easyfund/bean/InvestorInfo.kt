/*
 * Bundles an investor's identity, background, contact, beneficiary and tax details as strings with
 * empty defaults, plus one boolean flag and a list of Identity entries.
 */
package com.jalrara.easyfund.bean

/**
 * Every parameter has a default, so the class can be built with no arguments. In that case
 * hasBadCreditRecord reads false and identityFiles is an empty list, and copy() can change single
 * fields.
 */
data class InvestorInfo(
    val identityStartDate: String = "",         // 证件开始有效期
    val identityEndDate: String = "",           // 证件结束有效期日
    val identityType: String = "",              // 证件类型
    val eduBg: String = "",                     // 学历
    val occupation: String = "",                // 职业
    val position: String = "",                  // 职务
    val industryBg: String = "",                // 行业背景
    val industryBgOtherDescribe: String = "",   // 补充描述 -> 职业、职务、行业相关的其他描述
    val postcode: String = "",                  // 邮编
    val email: String = "",                     // 邮箱
    val fullAddress: String = "",               // 详细地址
    val accountControllerType: String = "",     // 账户类型
    val beneficiaryType: String = "",           // 人员类型
    val beneficiaryName: String = "",           // 名称
    val beneficiaryIdentityNo: String = "",     // 证件号码
    val hasBadCreditRecord: Boolean = false,    // 是否有不良诚信记录
    val taxType: String = "",                   // 税收居民类型
    val taxDataStatus: String = "",             // 是否完成电子税务信息搜集
    val identityFiles: List<Identity> = listOf()
)
