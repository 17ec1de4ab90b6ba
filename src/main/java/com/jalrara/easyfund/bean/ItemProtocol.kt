package com.jalrara.easyfund.bean

/**
 * 文件描述：协议实体
 */
data class ItemProtocol(
        val title:String ="",
        val pdfFileUrl:String ="",
        val fileId:String =""
)
