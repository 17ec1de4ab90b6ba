/*
 * Holds a public fund's display fields, tags and optional Yield, and turns its numeric risk level
 * into a Chinese label.
 */
package com.jalrara.easyfund.bean

data class PublicProduct(
    val fundCode: String = "",
    val fundName: String = "",
    val fundRiskLevel: Int = 0,
    var riskLevelText: String = "",
    val fundTypeCode: Int = 0,
    val fundTypeName: String = "",
    val recommendReason: String = "",
    val recommendDesc: String = "",
    val inCart: Boolean = false,
    val tags: List<String> = emptyList(),
    val yield: Yield? = null

) {
    /**
     * Levels 1 to 5 map from low to high risk; the default 0 or any other value gives the
     * unknown-level label.
     */
    fun getRiskLevel(): String {
        return when (fundRiskLevel) {
            1 -> "低风险"
            2 -> "中低风险"
            3 -> "中风险"
            4 -> "中高风险"
            5 -> "高风险"
            else -> "未知风险等级"
        }
    }
}
