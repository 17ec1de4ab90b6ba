/*
 * Immutable value holder for a half-year rate plus fund and company counts.
 */
package com.jalrara.easyfund.bean

/**
 * Each field defaults to zero, so callers may pass any subset by name.
 */
data class FundStatistics(val halfYearRate: Int = 0,
                          val lastHalfYearNum: Int = 0,
                          val totalFundNum: Int = 0,
                          val totalCompanyNum: Int = 0) {
}
