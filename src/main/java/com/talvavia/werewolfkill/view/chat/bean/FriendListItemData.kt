/*
 * Row model for the friend list: an optional friend with two mutable display flags.
 */
package com.talvavia.werewolfkill.view.chat.bean

import com.talvavia.werewolfkill.bean.FriendBean

data class FriendListItemData(
    //是否在最底部
    var isBottom: Boolean = false,
    //是否要显示标题
    var isShowTitle: Boolean = false,
    var friendInfo: FriendBean? = null
)
