/*
 * Describes an identity file with four string fields, each defaulting to empty.
 */
package com.jalrara.easyfund.bean

data class Identity(
    val identityType: String = "",
    val fileType: String = "",
    val fileName: String = "",
    val fileUrl: String = ""
)
