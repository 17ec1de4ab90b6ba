package com.jalrara.easyfund.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 基金状态信息
 */
@Parcelize
data class StateInfo(
    val operTime: String = "",
    val status: String = "",
    val statusName: String = "",
    // 交易日期
    val transactionDate: String = "",
    //交易状态
    val transactionState: String = ""
) : Parcelable
