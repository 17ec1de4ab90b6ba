/*
 * Pairs a notice id with a system state string that defaults to "1".
 */
package com.jalrara.easyfund.bean

data class ServiceUpgradeStatue(
    val noticeId: Int = 0,
    val systemState: String = "1"
)
