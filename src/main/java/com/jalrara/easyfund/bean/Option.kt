/*
 * Choice record whose selected flag alone is mutable and starts false.
 */
package com.jalrara.easyfund.bean

data class Option(
    val opNo: String = "",
    val opTitle: String = "",
    val score: String = "",
    var selected: Boolean = false
)
