package com.jalrara.easyfund.bean

/**
 *  上传银行卡返回对象
 */
data class BankCardUploadResp(
    val id: Long = 0,
    val customerId: Long = 0,
    val userId: Long = 0,
    var banKNum: String? = "",
    val bankType: String? = "",
    val dataType: String? = "",
    val fileName: String? = "",
    val filePath: String? = "",
    val createTime: String? = "",
    val ocrResult: BankCardOcrResult? = null,
)
