/*
 * Holds two string fields, both defaulting to empty, so it can be built without arguments.
 */
package com.jalrara.easyfund.bean

data class HomeAsset(
    val requestTime: String = "",
    val totalAssets: String = ""
)
