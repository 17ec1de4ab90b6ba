/*
 * Holds one fund product as parsed by fastjson2, where the JSONField annotations map JSON keys
 * onto differently named properties, and turns its risk code into a display label. Identity rests
 * on peProductCode alone: equals and hashCode both use it, so sets and maps treat two products
 * with the same code as one, even if their cart, tag or selection state differ.
 */
package com.jalrara.easyfund.bean

import com.alibaba.fastjson2.annotation.JSONField

data class Product(
    val investAdvisorName: String = "", //投顾机构名称
    val investStrategyList: MutableList<String> = arrayListOf(), //投顾策略
    val listPrompt: String = "", //产品说明
    val managerName: String = "", //基金公司名称
    val peManagerBriefInfos: List<Manager> = emptyList(),
    val minApplyMoney: String = "", //起投金额
    val openDateDesc: String = "",
    val buyTradeDayDesc: String = "", // 申购确认时间
    val sellTradeDayDesc: String = "", // 赎回到账时间
    val peProductCode: String = "", //基金代码
    val peProductName: String = "", //基金名称
    val productExistenceMonth: String = "", //存续月数
    val productStrategy: String = "", //策略
    val productType: Int = 0,
    val riskLevelCode: String = "",
    val rrSinceStart: String = "",
    val saleType: String = "",
    val isSelected: Boolean = false,
    @JSONField(name = "signableFlag")
    val signFlag: String = "", //是否支持签约
    @JSONField(name = "titleTagType")
    var productTag: String = "", // 文字标签
    val yield: String = "",
    var yieldTag: String = "近一年收益", //收益标签
    var inCart: Boolean = false,
    val payDate: String = "",
    val signableFlag: String = "0", //是否支持签约
    val strategyName: String = "",
    val evaluate: String = "",
    val productNote: String = "",
    val manyYear: String = "", //长期业绩
    @JSONField(name = "fpProductText")
    var mTag: String = "",
    var channelProductType: String = "0"//渠道产品类型
) {

    /**
     * Codes "1" through "5" map to labels of rising risk, so "3" gives 中风险; any other value,
     * including the empty default, gives the unknown-level label.
     */
    fun getRiskLevelText() : String {
        return when(riskLevelCode){
            "1" -> "低风险"
            "2" -> "中低风险"
            "3" -> "中风险"
            "4" -> "中高风险"
            "5" -> "高风险"
            else -> "未知风险等级"
        }
    }

    /**
     * Overrides the generated data-class hash so it matches equals: the hash of the code alone.
     */
    override fun hashCode(): Int {
        return peProductCode.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is Product) {
            return this.peProductCode == other.peProductCode
        }
        // A non-Product value falls back to Any's reference check, which can never match this, so
        // the result is false.
        return super.equals(other)
    }
}
