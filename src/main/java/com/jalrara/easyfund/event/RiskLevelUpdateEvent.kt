/*
 * Data class holding a single Int; generated equality compares only that value.
 */
package com.jalrara.easyfund.event

data class RiskLevelUpdateEvent(val tmp: Int)
