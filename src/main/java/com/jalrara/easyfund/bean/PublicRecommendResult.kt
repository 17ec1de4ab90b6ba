package com.jalrara.easyfund.bean

/**
 * 推荐基金列表。
 */
data class PublicRecommendResult(
    val advertisingFunds: List<PublicProduct> = emptyList()
)
