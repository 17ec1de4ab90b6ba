/*
 * Groups an uploaded file's URL and name with identity text fields, all defaulting to empty. Only
 * name is var, so it can change after construction.
 */
package com.jalrara.easyfund.bean

data class IDUploadResult(
    val fileUrl: String = "",
    val fileName: String = "",
    val identityExpireDate: String = "",
    val identityStartDate: String = "",
    var name: String = "",          //名字
    val userName: String = "",      //姓名
    val address: String = "",       //地址
    val identityNo: String = ""     //证件号
)
