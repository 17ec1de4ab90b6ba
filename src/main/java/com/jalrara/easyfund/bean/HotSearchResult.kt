/*
 * Carries two string lists, each defaulting to an empty list rather than null.
 */
package com.jalrara.easyfund.bean

data class HotSearchResult(
    val peKeyWords: List<String> = emptyList(),
    val puKeyWords: List<String> = emptyList()
)
