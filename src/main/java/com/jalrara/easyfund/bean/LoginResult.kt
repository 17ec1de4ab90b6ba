package com.jalrara.easyfund.bean

/**
 * 文件描述：登录返回实体
 */
data class LoginResult(
        val token: String = "",
        val status: String = ""
)
