package com.jalrara.easyfund.bean

/**
 * 文件描述：我的邀请分享
 */
data class InvitedShareInfo(
    val inviteCode: String = "",
    val inviteImage: String = "",
    val hasInviter: Boolean = false,
    val headImageUrl: String = "",
    val name: String = "",
    val alreadyVerifyIdentity: Boolean = false
)
