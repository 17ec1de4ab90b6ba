/*
 * Holds one asset-holding record as a Kotlin data class. Most figures are strings that default to
 * empty, and counts and flags are Ints that default to zero. It also carries three optional
 * FundAsset groups and two PeHolder lists. Every parameter has a default, so an instance can be
 * built with no arguments.
 */
package com.jalrara.easyfund.bean

/**
 * Only buyingAssets and redeemCount are var, so they are the only fields that can be reassigned in
 * place. redeemStatus defaults to "0" rather than empty. Generated equals and hashCode compare
 * every parameter, including both lists.
 */
data class HoldAsset(
    val accuIncome: String = "",
    val accuIncomeRate: String = "",
    val accuInvest: String = "",
    val buyCount: String = "",
    var buyingAssets: String = "",
    val confirmingCount: Int = 0,
    val holdingDays: String = "",
    val holdingIncome: String = "",
    val holdingIncomeRate: String = "",
    val holdingInvest: String = "",
    val latestIncome: String = "",
    val latestTradeDate: String = "",
    var redeemCount: Int = 0,
    val totalAssets: String = "",
    val dividendModifyStatus: String = "",
    val dividendType: String = "",
    val navDate: String = "",
    val netValue: String = "",
    val fixedAgreementNumber: Int = 0,
    val portfolioHoldingFlag : Int = 0,
    val fundAssets : FundAsset? = null,  // 基金资产
    val peAssets : FundAsset? = null,  // 私募资产
    val portfolioAssets : FundAsset? = null,  // 组合资产
    val peList : List<PeHolder> = mutableListOf(),
    val list : List<PeHolder> = mutableListOf(),
    val tradeConfirmFileFlag: Int = 0,
    val redeemStatus: String = "0",
    val buyStatus: String = ""
)
