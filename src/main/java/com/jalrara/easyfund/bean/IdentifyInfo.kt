/*
 * Holds a verification flag that defaults to false, plus identity string fields that default to
 * empty.
 */
package com.jalrara.easyfund.bean

data class IdentifyInfo(
    val alreadyVerifyIdentity: Boolean = false,
    val userName: String = "",
    val identityNo: String = "",
    val unencryptedIdentityNo: String = "",
    val gender: String = "",
    val timeLimit: String = "",
)
