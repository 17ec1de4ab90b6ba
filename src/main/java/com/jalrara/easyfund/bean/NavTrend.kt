/*
 * One dated point of calIncome and income, floats defaulting to zero.
 */
package com.jalrara.easyfund.bean

data class NavTrend(
    val calIncome: Float = 0f,
    val income: Float = 0f,
    val navDate: String = ""
)
