package com.talvavia.werewolfkill.view.torvino.bean

/**
 * Only id and chat type are fixed after creation. Seat, role, last message and unread count are
 * mutable.
 */
data class GameConversationData(
    val conversationId: Long = 0L,  //对话id
    val chatType: Int = 1,  //对话类型
    var seatNo: Int = 0,  //对话者的座位号
    var roleId: Int = 0,   //对话者的身份id
    var lastMsg: String = "",   //最后一条消息
    var lastMsgTime: Long = 0L,   //最后一条消息发送时间
    var unreadNum: Int = 0,    //未读消息数
)
