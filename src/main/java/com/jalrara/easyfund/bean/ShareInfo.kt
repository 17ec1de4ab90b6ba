package com.jalrara.easyfund.bean

/**
 * @description 邀请的基本信息
 */
data class ShareInfo(val inviteCode: String = "",
                     val inviteImage: String = "")
