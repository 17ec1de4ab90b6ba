/*
 * Upload result event holding type, code, data (defaulting empty) and a nullable msg.
 */
package com.jalrara.easyfund.event

data class FileUploadResultEvent (
    val type:String,
    val code: Int,
    val data: String = "",
    val msg: String? =  ""
    )
