package com.talvavia.werewolfkill.view.chat.bean

//群聊 界面列表 数据类
data class GroupListItemData(
        //是否在最底部
        var isBottom: Boolean = false,
        //是否要显示标题
        var isShowTitle: Boolean = false,
        //子聊天 数量
        var subCount: Int = 0,
        var groupInfo: ChatGroupInfo? = null
)
