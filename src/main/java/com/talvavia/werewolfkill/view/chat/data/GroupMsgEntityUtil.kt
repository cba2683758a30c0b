/*
 * Converts group chat messages between the app's GroupMsg model and the socket protobufs. On send,
 * buildSendExt or buildExtMessage turns a SendInfo or an existing IChatMsg into a typed protobuf
 * extension. buildGroupMsg then fills a GroupMsg, packs that extension into an Any and hands it to
 * applyExt. On receive, fromServerMsg copies a ProtoGroup.GroupMsg, converts its at and link
 * lists, and passes its extra through applyExt. applyExt and unpackExt choose the protobuf parser
 * from the message type, so msg.type must be set before either runs.
 */
package com.talvavia.werewolfkill.view.chat.data

import com.google.protobuf.Any
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3
import com.talvavia.lib.baseutil.GsonUtil
import com.talvavia.lib.libchat.GroupMsg
import com.talvavia.lib.libchat.IChatMsg
import com.talvavia.lib.libchat.MsgAtInfo
import com.talvavia.lib.libchat.MsgLinkInfo
import com.talvavia.lib.libchat.ext.ExtAudio
import com.talvavia.lib.libchat.ext.ExtEmoticon
import com.talvavia.lib.libchat.ext.ExtGift
import com.talvavia.lib.libchat.ext.ExtPhoto
import com.talvavia.lib.libchat.ext.ExtRoom
import com.talvavia.libsocket.proto.ProtoChat
import com.talvavia.libsocket.proto.ProtoChat.AudioMsg
import com.talvavia.libsocket.proto.ProtoChat.GiftMsg
import com.talvavia.libsocket.proto.ProtoChat.PhotoMsg
import com.talvavia.libsocket.proto.ProtoChat.PhotoMsgInfo
import com.talvavia.libsocket.proto.ProtoChat.RoomMsg
import com.talvavia.libsocket.proto.ProtoChat.StickerMsg
import com.talvavia.libsocket.proto.ProtoGroup
import com.talvavia.libsocket.proto.ProtoGroup.MCAtInfo
import com.talvavia.libsocket.proto.ProtoGroup.MCLinkInfo
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.TimeUtil
import com.talvavia.werewolfkill.view.chat.entity.SendInfo

/**
 * Holds no fields; every function works only on its arguments and the objects it builds.
 */
object GroupMsgEntityUtil {
    /**
     * Decodes the packed extension with unpackExt and stores its JSON in extJson, and for typed
     * results also the object itself in extCache. Any exception from parsing or serialising is
     * printed and swallowed, so extJson, extCache and subType are left as they were.
     */
    private fun applyExt(msg: GroupMsg, any: Any) {
        try {
            val o = unpackExt(any, msg.type)
            // Unknown ext types come back as raw bytes and are kept as text
            if (o is ByteString) {
                msg.extJson = o.toStringUtf8()
                msg.subType = IChatMsg.STATUS_SENDING
            } else {
                // Typed results are serialised with Gson; TYPE_TEXT yields a bare kotlin.Any, so
                // its JSON carries no fields.
                msg.extJson = GsonUtil.toJson(o)
                msg.extCache = o
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun toExtAudio(msg: ProtoChat.AudioMsg): ExtAudio {
        val audio = ExtAudio()
        audio.duration = msg.duration
        return audio
    }

    private fun toExtEmoticon(msg: ProtoChat.StickerMsg): ExtEmoticon {
        val emoticon = ExtEmoticon()
        // The id widens to Long while width and height narrow from Long to Int, which is the
        // reverse of the conversions in buildSendExt and buildExtMessage.
        emoticon.emoticonId = msg.id.toLong()
        emoticon.width = msg.width.toInt()
        emoticon.height = msg.height.toInt()
        return emoticon
    }

    private fun toExtGift(msg: ProtoChat.GiftMsg): ExtGift {
        val gift = ExtGift()
        gift.charm = msg.charm
        gift.recvName = msg.recvName
        gift.giftName = msg.giftName
        gift.image = msg.image
        gift.num = msg.num
        gift.giftId = msg.giftId
        gift.appCartoonKey = msg.appCartoonKey
        // Each uid is widened to Long; the send side narrows them back with toInt.
        gift.showImgUidList = msg.showImgUidListList.map { it.toLong() }
        return gift
    }

    private fun toExtPhoto(msg: ProtoChat.PhotoMsg): ExtPhoto {
        // Only height, width and orientation are copied from the nested photoInfo.
        val info = msg.photoInfo
        val photo = ExtPhoto()
        photo.height = info.height
        photo.width = info.width
        photo.orientation = info.orientation
        return photo
    }

    private fun toExtRoom(msg: ProtoChat.RoomMsg): ExtRoom {
        val room = ExtRoom()
        room.rid = msg.rid
        room.isChartered = msg.chartered
        room.image = msg.image
        room.name = msg.name
        room.type = msg.type
        room.extra = msg.extra
        // roomMode takes the raw enum number through roomModeValue, matching setRoomModeValue on
        // the send side, so mode numbers the generated enum does not know are still carried.
        room.roomMode = msg.roomModeValue
        return room
    }

    /**
     * Parses the Any's value bytes with the parser chosen by type alone; the Any's type URL is
     * never consulted. TYPE_VIDEO is read as a StickerMsg into an ExtEmoticon. A type outside the
     * listed ones returns the raw ByteString, which applyExt keeps as UTF-8 text. parseFrom throws
     * on malformed bytes, and applyExt catches that.
     */
    private fun unpackExt(any: Any, type: Int): kotlin.Any {
        val value = any.value
        return when {
            // TEXT carries no extension, so a placeholder object is returned and nothing is
            // parsed.
            type == IChatMsg.TYPE_TEXT -> kotlin.Any()
            type == IChatMsg.TYPE_ROOM ->
                toExtRoom(RoomMsg.parseFrom(value))
            type == IChatMsg.TYPE_IMAGE ->
                toExtPhoto(PhotoMsg.parseFrom(value))
            type == IChatMsg.TYPE_AUDIO ->
                toExtAudio(AudioMsg.parseFrom(value))
            type == IChatMsg.TYPE_GIFT ->
                toExtGift(GiftMsg.parseFrom(value))
            type == IChatMsg.TYPE_VIDEO ->
                toExtEmoticon(StickerMsg.parseFrom(value))
            else -> value
        }
    }

    //发送消息部分-------------------------------------------------------------------------------------------------------------------------------

    @JvmStatic
    fun buildSendExt(sendInfo: SendInfo): GeneratedMessageV3? {
        // Builds the extension protobuf for an outgoing message from the SendInfo part that
        // matches msgType. TYPE_TEXT and any other type return null, so buildGroupMsg skips
        // applyExt for them.
        var v: GeneratedMessageV3? = null
        if (sendInfo.msgType == IChatMsg.TYPE_IMAGE) {
            v = PhotoMsg.newBuilder()
                    .setPhotoInfo(PhotoMsgInfo.newBuilder()
                            .setHeight(sendInfo.photo.height)
                            .setWidth(sendInfo.photo.width)
                            .setOrientation(sendInfo.photo.orientation)
                            .build())
                    .build()
        } else if (sendInfo.msgType == IChatMsg.TYPE_AUDIO) {
            v = AudioMsg.newBuilder().setDuration(sendInfo.audio.duration).build()
        } else if (sendInfo.msgType == IChatMsg.TYPE_ROOM) {
            v = RoomMsg.newBuilder()
                    .setRid(sendInfo.room.rid)
                    .setChartered(sendInfo.room.isChartered)
                    .setImage(sendInfo.room.image)
                    .setName(sendInfo.room.name)
                    .setType(sendInfo.room.type)
                    .setRoomModeValue(sendInfo.room.roomMode)
                    .setExtra(sendInfo.room.extra).build()
        } else if (sendInfo.msgType == IChatMsg.TYPE_GIFT) {
            v = GiftMsg.newBuilder()
                    .setCharm(sendInfo.gift.charm)
                    .setGiftName(sendInfo.gift.giftName)
                    .setImage(sendInfo.gift.image)
                    .setRecvName(sendInfo.gift.recvName)
                    .setNum(sendInfo.gift.num)
                    .setGiftId(sendInfo.gift.giftId)
                    .setAppCartoonKey(sendInfo.gift.appCartoonKey)
                    .addAllShowImgUidList(sendInfo.gift.showImgUidList.map { it.toInt() })
                    .build()
        } else if (sendInfo.msgType == IChatMsg.TYPE_VIDEO) {
            // The sticker id narrows from Long with toInt, so only its low 32 bits are kept, while
            // width and height widen to Long.
            v = StickerMsg.newBuilder()
                    .setId(sendInfo.emoticon.emoticonId.toInt())
                    .setWidth(sendInfo.emoticon.width.toLong())
                    .setHeight(sendInfo.emoticon.height.toLong())
                    .build()
        }
        return v
    }

    /**
     * Assembles the local copy of an outgoing message in a fixed order: core fields, then ats and
     * the msg id, then the extension from v, and last the per-type text and extJson. The last step
     * overwrites the extJson that applyExt wrote.
     */
    @JvmStatic
    fun buildGroupMsg(sendInfo: SendInfo, v: GeneratedMessageV3?): GroupMsg {
        return GroupMsg().also {
            it.timestamp = sendInfo.sendTime
            it.seq = UserInfoProvider.getInstance().uid
            it.type = sendInfo.msgType
            it.uid = TimeUtil.getElapsedSinceServerChatTime()

            // A null or empty atInfos list leaves the ats and atsJson untouched. atsJson is
            // serialised from atList after setAts, so it reflects what setAts stored.
            sendInfo.atInfos?.also { infos ->
                if (infos.isNotEmpty()) {
                    it.setAts(infos)
                    it.atsJson = GsonUtil.toJson(it.atList)
                }
            }

            // buildMsgId runs after the timestamp, seq, type and uid fields are filled and before
            // the extension is applied.
            it.buildMsgId()

            // v is wrapped in an Any only to reuse applyExt, which reads back just the value bytes
            // and reparses them by type.
            v?.let { any ->
                val packed = Any.pack(any)
                applyExt(it, packed)
            }

            when {
                sendInfo.msgType == IChatMsg.TYPE_TEXT ->
                    it.text = sendInfo.text
                // Audio and image messages carry the local file path in the ext object and the
                // remote URL in text. extJson is reserialised so that the JSON includes localPath.
                // Without a matching audio or photo object, no branch applies and the extJson from
                // applyExt remains.
                sendInfo.msgType == IChatMsg.TYPE_AUDIO && sendInfo.audio != null -> {
                    it.audioExt.localPath = sendInfo.audio.localPath
                    it.extJson = GsonUtil.toJson(it.audioExt)
                    it.text = sendInfo.audio.remoteUrl
                }
                sendInfo.msgType == IChatMsg.TYPE_IMAGE && sendInfo.photo != null -> {
                    it.photoExt.localPath = sendInfo.photo.localPath
                    it.extJson = GsonUtil.toJson(it.photoExt)
                    it.text = sendInfo.photo.remoteUrl
                }
                // Gift and room messages keep their data only in the extension, so text is
                // blanked.
                sendInfo.msgType == IChatMsg.TYPE_GIFT ->
                    it.text = ""
                sendInfo.msgType == IChatMsg.TYPE_ROOM ->
                    it.text = ""
                // Stickers keep the typed text from SendInfo next to the emoticon JSON.
                sendInfo.msgType == IChatMsg.TYPE_VIDEO -> {
                    it.text = sendInfo.text
                    it.extJson = GsonUtil.toJson(it.emoticonExt)
                }

            }
        }
    }

    /**
     * Rebuilds the extension protobuf from an existing message's ext objects instead of a
     * SendInfo. It uses the same field mapping and numeric conversions as buildSendExt, and types
     * other than the five listed give null.
     */
    fun buildExtMessage(msg: IChatMsg): GeneratedMessageV3? = when {
        msg.type == IChatMsg.TYPE_IMAGE -> {
            PhotoMsg.newBuilder()
                    .setPhotoInfo(PhotoMsgInfo.newBuilder()
                            .setHeight(msg.photoExt.height)
                            .setWidth(msg.photoExt.width)
                            .setOrientation(msg.photoExt.orientation)
                            .build())
                    .build()
        }
        msg.type == IChatMsg.TYPE_AUDIO -> {
            AudioMsg.newBuilder().setDuration(msg.audioExt.duration).build()
        }
        msg.type == IChatMsg.TYPE_ROOM -> {
            val room = msg.roomExt
            RoomMsg.newBuilder()
                    .setRid(room.rid)
                    .setChartered(room.isChartered)
                    .setImage(room.image)
                    .setName(room.name)
                    .setType(room.type)
                    .setRoomModeValue(room.roomMode)
                    .setExtra(room.extra)
                    .build()
        }
        msg.type == IChatMsg.TYPE_GIFT -> {
            GiftMsg.newBuilder()
                    .setCharm(msg.giftExt.charm)
                    .setGiftName(msg.giftExt.giftName)
                    .setImage(msg.giftExt.image)
                    .setRecvName(msg.giftExt.recvName)
                    .setNum(msg.giftExt.num)
                    .setGiftId(msg.giftExt.giftId)
                    .setAppCartoonKey(msg.giftExt.appCartoonKey)
                    .addAllShowImgUidList(msg.giftExt.showImgUidList.map { it.toInt() })
                    .build()
        }
        msg.type == IChatMsg.TYPE_VIDEO -> {
            StickerMsg.newBuilder()
                    .setId(msg.emoticonExt.emoticonId.toInt())
                    .setWidth(msg.emoticonExt.width.toLong())
                    .setHeight(msg.emoticonExt.height.toLong()).build()
        }
        else -> null
    }

    //发送消息part-END----------------------------------------------------------------------------------------------------------------------------


    //接收消息部分-------------------------------------------------------------------------------------------------------------------------------

    fun toMCAtInfoList(atInfoList: List<MsgAtInfo>): List<MCAtInfo> {
        // Maps each MsgAtInfo one to one into an MCAtInfo, keeping order; an empty input gives an
        // empty list.
        val list = mutableListOf<MCAtInfo>()
        atInfoList.forEach {
            val item = MCAtInfo.newBuilder()
                    .setUid(it.uid)
                    .setStart(it.startIndex)
                    .setEnd(it.endIndex)
                    .build()
            list.add(item)
        }
        return list
    }

    /**
     * Inverse of toMCAtInfoList: start and end become startIndex and endIndex, in the same order.
     */
    fun toMsgAtInfoList(atInfos: List<MCAtInfo>): List<MsgAtInfo> {
        val list = mutableListOf<MsgAtInfo>()
        atInfos.forEach {
            list.add(MsgAtInfo().apply {
                uid = it.uid
                startIndex = it.start
                endIndex = it.end
            })
        }
        return list
    }

    /**
     * Copies each link's character range and deeplink, preserving order; an empty input gives an
     * empty list.
     */
    fun toMsgLinkInfoList(linkInfos: List<MCLinkInfo>): List<MsgLinkInfo> {
        val list = mutableListOf<MsgLinkInfo>()
        linkInfos.forEach {
            list.add(MsgLinkInfo().apply {
                endIndex = it.end
                startIndex = it.start
                deeplink = it.deeplink
            })
        }
        return list
    }

    /**
     * Converts a received server message into the local GroupMsg. Fields are copied as the
     * assignments below name them, for example gid into timestamp and fromUid into seq, and
     * buildMsgId runs once they are set. Ats and links are converted only when their counts are
     * above zero. The extension is decoded last because applyExt depends on type.
     */
    fun fromServerMsg(serverMsg: ProtoGroup.GroupMsg): GroupMsg {
        return GroupMsg().also {
            // mid becomes its decimal string, for example 12345 gives "12345"; appending the empty
            // string leaves it unchanged.
            it.content = serverMsg.mid.toString() + ""
            it.timestamp = serverMsg.gid
            it.seq = serverMsg.fromUid
            it.text = serverMsg.content
            it.type = serverMsg.type
            it.uid = serverMsg.sendTimestamp
            it.nick = serverMsg.minVersion
            it.buildMsgId()
            if (serverMsg.control != null) {
                if (serverMsg.control.atListCount > 0) {
                    val atInfos = toMsgAtInfoList(serverMsg.control.atListList)
                    // atsJson and the ats list come from the same converted list, so both hold
                    // identical entries.
                    it.atsJson = GsonUtil.toJson(atInfos)
                    it.setAts(atInfos)
                }
                if (serverMsg.control.linkListCount > 0) {
                    val links = toMsgLinkInfoList(serverMsg.control.linkListList)
                    it.linksJson = GsonUtil.toJson(links)
                    it.links = links
                }
            }
            // extra is decoded according to the type set above; a parse failure is printed, and
            // this call then leaves the ext fields unset.
            applyExt(it, serverMsg.extra)
        }
    }

    //接收消息part-END----------------------------------------------------------------------------------------------------------------------------

}
