/*
 * Immutable pair of term description and term value strings, both defaulting to empty.
 */
package com.jalrara.easyfund.bean

data class Yield(
    val termDesc: String="",
    val termVal: String=""
)
