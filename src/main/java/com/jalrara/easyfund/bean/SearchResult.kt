package com.jalrara.easyfund.bean

/**
 * 搜索结果
 */
data class SearchResult(
    //基金搜索结果
    val fundResult: List<SearchPublicProduct> = listOf(),
    //私募搜索结果
    val peFundResult: List<ProduceBean> = listOf()
)
