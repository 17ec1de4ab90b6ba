/*
 * Immutable risk assessment result: the score and dates stay unparsed strings, while riskLevelCode
 * and riskTestYear are Ints defaulting to zero.
 */
package com.jalrara.easyfund.bean

data class RiskLevelInfo(

    val score: String = "",
    val riskLevel: String = "",
    val riskLevelPrefix: String = "",
    val fundRiskLevel: String = "",
    val riskLevelCode: Int = 0,
    val description: String = "",
    val investAdvice: String = "",
    val riskTestDate: String = "",
    val riskTestEndDate: String = "",
    val fitProductAdvice: String = "",//人工建议
    val riskTestResultPrompt: String = "",//测评结果提示信息
    val riskTestYear: Int = 0//问卷有效期

    )
