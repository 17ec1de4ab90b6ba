/*
 * Holds a product listing response: two authentication flags with their descriptions, a request
 * tag and a list of ProduceBean items.
 */
package com.jalrara.easyfund.bean

/**
 * Each property has a default, so the flags default to true and the list to empty.
 */
data class PeListResult(
        val authenticationIs: Boolean = true,
        val authorityDescribe: String = "",
        val daYeAuthenticationIs: Boolean = true,
        val daYeAuthorityDescribe: String = "",
        val requestTag: String = "",
        val peProductInListVOS: List<ProduceBean> = listOf()
)
