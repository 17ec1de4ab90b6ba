/*
 * Holds account asset and income figures as strings, with holdings grouped by kind; every field
 * has a default, so it builds with no arguments.
 */
package com.jalrara.easyfund.bean

data class TotalAsset(
    val accuIncome: String = "",
    val accuIncomeRate: String = "",
    val holdingDays: String = "",
    val holdingIncome: String = "",
    val holdingIncomeRate: String = "",
    val totalAssets: String = "",
    val peAssetsList: List<PeHolder> = emptyList(),
    val peAssets: PeHolder = PeHolder(),
    val puAssets: PeHolder = PeHolder(),
    val trustAssets: PeHolder = PeHolder(),
    val trustAssetsList: List<PeHolder> = emptyList(),
    val insuranceAssets: InsuranceAssets = InsuranceAssets("", "0.00", "0")
)
