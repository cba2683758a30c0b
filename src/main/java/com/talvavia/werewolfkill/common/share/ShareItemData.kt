/*
 * Holds one row of a share list: a user's profile fields or, for family shares, a group's id,
 * member count and cover, all defaulting to zero or empty.
 */
package com.talvavia.werewolfkill.common.share

data class ShareItemData(
    val uid: Long = 0L,

    val charm: Int = 0,

    // 头像
    val avatar: String = "",

    // 昵称
    val nickname: String = "",

    // 用户备注
    val remark: String = "",

    val signature: String = "",

    val gender: Int = 0,

    val currentAvatar: Int = 0,

    val nobleLevel: Int = 0,

    val groupId: Long = 0L,

    val groupType: Int = 0,

    val groupMemberNum: Int = 0,
    val cover: String = "",
)
