/*
 * Holds the four expected date strings of a fund transaction, each empty unless set.
 */
package com.jalrara.easyfund.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so it can travel between Android components.
 */
@Parcelize
data class ExpectDate(
    val accountDate: String = "",           // 到账日期
    val confirmDate: String = "",           // 确认日期
    val incomeDate: String = "",            // 收益日期
    val transactionDate: String = ""        // 交易日期
) : Parcelable
