/*
 * Holds a fund account's summary figures: invested amounts, income and rates, trade counts and
 * total assets.
 */
package com.jalrara.easyfund.bean

/**
 * Every amount, rate and count is a String that defaults to empty, so callers must parse it before
 * doing arithmetic and must handle the empty case.
 */
data class FundAsset(
    val accuIncome: String = "",            // 累计收益
    val accuIncomeRate: String = "",        // 累计收益率
    val accuInvest: String = "",            // 累计投资
    val buyCount: String = "",              // 买入数量
    val buyingAssets: String = "",          // 买入中的资产
    val confirmingCount: String = "",       // 确认中的数量
    val holdingIncome: String = "",         // 持有收益
    val holdingIncomeRate: String = "",     // 持仓收益率
    val holdingInvest: String = "",         // 持有投资
    val latestIncome: String = "",          // 最新收益
    val redeemCount: String = "",           // 赎回数量
    val totalAssets: String = ""            // 总资产
)
