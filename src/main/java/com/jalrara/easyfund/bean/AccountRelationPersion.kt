/*
 * Holds a related person's name, identity document with its dates, occupation and contact details
 * as strings defaulting to empty; it is not Parcelable.
 */
package com.jalrara.easyfund.bean

data class AccountRelationPersion(
    val name: String = "",
    val identityType: String = "",
    val identityNo: String = "",
    val identityStartDate: String = "",
    val identityEndDate: String = "",
    val occupation: String = "",
    val mobile: String = "",
    val email: String = "",
    val fullAddress: String = ""
)
