/*
 * Holds mobile and bank card numbers, both defaulting to empty.
 */
package com.jalrara.easyfund.bean

data class ResignInfo(
    val mobile: String = "",
    val bankCardNo: String = ""
)
