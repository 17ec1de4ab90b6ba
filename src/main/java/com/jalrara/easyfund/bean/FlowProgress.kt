/*
 * Describes one step in a progress flow: its name, status, message and time.
 */
package com.jalrara.easyfund.bean

/**
 * It is not Parcelable, so it cannot go into an Android Bundle as it is; stepFlag defaults to 0.
 */
data class FlowProgress(
    val stepFlag: Int = 0,              // 步骤标识
    val stepMsg: String = "",           // 步骤信息
    val stepMsgHighFlag: String = "",   // 步骤信息高亮标识
    val stepName: String = "",          // 步骤名称
    val stepStatus: String = "",        // 步骤状态
    val stepStatusName: String = "",    // 步骤状态名称
    val stepTime: String = ""           // 步骤时间
)
