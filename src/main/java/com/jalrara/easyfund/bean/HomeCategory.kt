/*
 * Pairs an integer field that defaults to zero with a name that defaults to empty.
 */
package com.jalrara.easyfund.bean

data class HomeCategory(
    val LABEL_STRATEGY: Int = 0,
    val NAME: String = ""
)
