/*
 * Holds a rate and a discounted rate, both as strings defaulting to empty.
 */
package com.jalrara.easyfund.bean

data class RateInfo(
    val rate: String = "",
    val discountRate: String = ""
)
