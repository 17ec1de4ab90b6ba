package com.jalrara.easyfund.bean

/**
 *  上传银行卡返回对象
 */
data class BankCardUploadResp(
    val id: Long,
    val customerId: Long,
    val userId: Long,
    var banKNum: String? = "",
    val bankType: String? = "",
    val dataType: String? = "",
    val fileName: String? = "",
    val filePath: String? = "",
    val createTime: String? = "",
    val ocrResult: BankCardOcrResult?,
)
