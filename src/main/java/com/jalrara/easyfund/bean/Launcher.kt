package com.jalrara.easyfund.bean

/**
 * 文件描述：启动图
 */
data class Launcher(
        val id: Int = 0,
        val imageUrl: String = "",
        val imageName: String = "",
        val fundDetailUrl: String = ""
)
