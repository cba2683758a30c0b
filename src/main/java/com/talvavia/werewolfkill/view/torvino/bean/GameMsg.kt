/*
 * A chat or game message exchanged between seats, with sender and receiver identified by uid and
 * seat. Type-specific data travels as a JSON string in ext, which getPhoto parses through Gson
 * into a GameMsgPhoto. equals and hashCode cover all twelve constructor fields, and getMessageKey
 * builds an id from the sender, the receiver and the send time.
 */
package com.talvavia.werewolfkill.view.torvino.bean

import com.google.gson.Gson
import com.talvavia.werewolfkill.provider.UserInfoProvider

/**
 * 游戏拓展消息
 *
 */
class GameMsg(
    var senderUid: Long = 0L,
    var senderSeat: Int = -1,
    var receiverUid: Long = 0L,
    var receiverSeat: Int = -1,
    var msgContent: String = "",
    val msgType: Int = 1, /*消息类型; 文本 = 1; 语音 = 2; 图片 = 3; 动作 = 4 提示 = 5*/
    var chatType: Int = 3,
    var bubbleId: Int = 0,
    var timestampMs: Long = System.currentTimeMillis(), // 发送时间
    var ext: String = "", // 扩展字段
    var status: Int = 0, // 消息状态，0 默认；-1 发送失败；1 发送中；2 发送成功
    var flags: Int = 0, // 消息标志位
) {

    /**
     * 是否由自己发送
     */
    val isSentByMe: Boolean
        get() = UserInfoProvider.getInstance().isCurrentUser(senderUid)

    /**
     * 是否由自己接收
     */
    val isReceivedByMe: Boolean
        get() = UserInfoProvider.getInstance().isCurrentUser(receiverUid)

    private fun <T> parseExt(c: Class<T>): T? {
        // Gson throws JsonSyntaxException on malformed JSON; an empty ext yields null, which the
        // isInstance check turns into a null result.
        val res = Gson().fromJson(ext, c)
        return if (!c.isInstance(res)) null
        else c.cast(res)
    }

    fun getMessageKey(): String {
        // Example: sender 12 and receiver 34, sent at 1700, give "12_34_1700"; two messages
        // between the same pair in the same millisecond share a key.
        return senderUid.toString() + "_" + receiverUid + "_" + timestampMs
    }

    fun getPhoto(): GameMsgPhoto? {
        return parseExt(GameMsgPhoto::class.java)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GameMsg

        if (senderUid != other.senderUid) return false
        if (senderSeat != other.senderSeat) return false
        if (receiverUid != other.receiverUid) return false
        if (receiverSeat != other.receiverSeat) return false
        if (msgContent != other.msgContent) return false
        if (msgType != other.msgType) return false
        if (chatType != other.chatType) return false
        if (bubbleId != other.bubbleId) return false
        if (timestampMs != other.timestampMs) return false
        if (ext != other.ext) return false
        if (status != other.status) return false
        if (flags != other.flags) return false

        return true
    }

    /**
     * Mixes the same twelve fields that equals compares, so equal messages hash alike; changing
     * any field, status included, changes the hash, so change it before the message is used as a
     * set or map key.
     */
    override fun hashCode(): Int {
        var result = senderUid.hashCode()
        result = 31 * result + senderSeat
        result = 31 * result + receiverUid.hashCode()
        result = 31 * result + receiverSeat
        result = 31 * result + msgContent.hashCode()
        result = 31 * result + msgType
        result = 31 * result + chatType
        result = 31 * result + bubbleId
        result = 31 * result + timestampMs.hashCode()
        result = 31 * result + ext.hashCode()
        result = 31 * result + status
        result = 31 * result + flags
        return result
    }

    override fun toString(): String {
        return "GameMsg(senderUid=$senderUid, senderSeat=$senderSeat, receiverUid=$receiverUid, receiverSeat=$receiverSeat, msgContent='$msgContent', msgType=$msgType, chatType=$chatType, bubbleId=$bubbleId, timestamp_ms=$timestampMs, ext='$ext', status=$status)"
    }
    companion object
}
