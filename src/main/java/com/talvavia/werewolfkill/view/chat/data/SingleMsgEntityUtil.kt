/*
 * Converts chat messages between protobuf payloads, HTTP history records and the local SingleMsg
 * model, and holds no state of its own. For outgoing messages, createProtoMsg builds a typed
 * payload from a SendInfo, and createSingleMsg packs that payload into an Any and decodes it back
 * through parseExtra, so sent messages and received messages fill their ext fields the same way.
 * Incoming socket messages go through fromChatPuMsg, which uses the same parseExtra path. HTTP
 * records go through fromChatHttpMsg, which reads a JSON extra instead. toProtoMsg rebuilds the
 * typed payload from a SingleMsg's ext objects and mirrors createProtoMsg type for type.
 */
package com.talvavia.werewolfkill.view.chat.data

import com.google.gson.JsonParser
import com.google.protobuf.Any
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageV3
import com.talvavia.lib.baseutil.GsonUtil
import com.talvavia.lib.libchat.IChatMsg
import com.talvavia.lib.libchat.SingleMsg
import com.talvavia.lib.libchat.ext.ExtAudio
import com.talvavia.lib.libchat.ext.ExtEmoticon
import com.talvavia.lib.libchat.ext.ExtGift
import com.talvavia.lib.libchat.ext.ExtPhoto
import com.talvavia.lib.libchat.ext.ExtRoom
import com.talvavia.libsocket.proto.ProtoChat
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.chat.bean.ChatHttpMsg
import com.talvavia.werewolfkill.view.chat.entity.SendInfo

object SingleMsgEntityUtil {
    /**
     * 解析具体消息的ext
     */
    private fun parseExtra(msg: SingleMsg, any: Any) {
        // Any parse or serialization failure is only printed, so the message keeps whatever fields
        // were set before the call and may be left without extJson or extCache.
        try {
            val extra = unpackExtra(any, msg.type)
            // unpackExtra returns the raw ByteString only for types it has no parser for. That
            // content is kept as UTF-8 text and is not cached as an object.
            if (extra is ByteString) {
                msg.extJson = extra.toStringUtf8()
                msg.status = IChatMsg.STATUS_SENDING
            } else {
                // For every parsed type, and for the empty placeholder returned for text, the
                // object is stored both as JSON and as extCache.
                val json = GsonUtil.toJson(extra)
                msg.extJson = json
                msg.extCache = extra
                msg.extJson = json
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 转换成扩展
     */
    private fun toExtAudio(from: ProtoChat.AudioMsg): ExtAudio {
        val audio = ExtAudio()
        audio.duration = from.duration
        return audio
    }

    private fun toExtEmoticon(from: ProtoChat.StickerMsg): ExtEmoticon {
        val emoticon = ExtEmoticon()
        // The proto sticker id is an Int and its size fields are Longs, so each is widened or
        // narrowed here. createProtoMsg and toProtoMsg apply the reverse conversions.
        emoticon.emoticonId = from.id.toLong()
        emoticon.width = from.width.toInt()
        emoticon.height = from.height.toInt()
        return emoticon
    }

    private fun toExtGift(from: ProtoChat.GiftMsg): ExtGift {
        val gift = ExtGift()
        gift.charm = from.charm
        gift.recvName = from.recvName
        gift.giftName = from.giftName
        gift.image = from.image
        gift.num = from.num
        gift.giftId = from.giftId
        gift.appCartoonKey = from.appCartoonKey
        // Uids arrive as Ints and are widened to Long. Sending narrows them back with toInt, which
        // keeps only the low 32 bits of larger values.
        gift.showImgUidList.addAll(from.showImgUidListList.map { it.toLong() })
        return gift
    }

    private fun toExtPhoto(from: ProtoChat.PhotoMsg): ExtPhoto {
        val info = from.photoInfo
        val photo = ExtPhoto()
        photo.height = info.height
        photo.width = info.width
        photo.orientation = info.orientation
        return photo
    }

    private fun toExtRoom(from: ProtoChat.RoomMsg): ExtRoom {
        val room = ExtRoom()
        room.rid = from.rid
        room.isChartered = from.chartered
        room.image = from.image
        room.name = from.name
        room.type = from.type
        room.roomMode = from.roomModeValue
        room.extra = from.extra
        return room
    }

    /**
     * The message type alone picks the parser. The Any's type URL is never checked, so a payload
     * whose bytes do not match the type either throws, which parseExtra catches, or decodes to
     * mismatched fields.
     */
    private fun unpackExtra(any: Any, type: Int): kotlin.Any {
        val value = any.value
        // Text messages carry no payload, so a bare object is returned without reading value.
        if (type == IChatMsg.TYPE_TEXT) {
            return kotlin.Any()
        }
        if (type == IChatMsg.TYPE_ROOM) {
            return toExtRoom(ProtoChat.RoomMsg.parseFrom(value))
        }
        if (type == IChatMsg.TYPE_IMAGE) {
            return toExtPhoto(ProtoChat.PhotoMsg.parseFrom(value))
        }
        if (type == IChatMsg.TYPE_AUDIO) {
            return toExtAudio(ProtoChat.AudioMsg.parseFrom(value))
        }
        if (type == IChatMsg.TYPE_GIFT) {
            return toExtGift(ProtoChat.GiftMsg.parseFrom(value))
        }
        // The video type is decoded as a StickerMsg into an ExtEmoticon. Any other unlisted type
        // falls through and returns the undecoded bytes.
        return if (type == IChatMsg.TYPE_VIDEO) {
            toExtEmoticon(ProtoChat.StickerMsg.parseFrom(value))
        } else value
    }

    @JvmStatic
    fun createProtoMsg(sendInfo: SendInfo): GeneratedMessageV3? {
        // Returns null for text and for any type not listed. createSingleMsg then skips parseExtra
        // and sets only content.
        return if (sendInfo.msgType == IChatMsg.TYPE_IMAGE) {
            ProtoChat.PhotoMsg.newBuilder()
                .setPhotoInfo(
                    ProtoChat.PhotoMsgInfo.newBuilder()
                        .setHeight(sendInfo.photo.height)
                        .setWidth(sendInfo.photo.width)
                        .setOrientation(sendInfo.photo.orientation)
                        .build()
                )
                .build()
        } else if (sendInfo.msgType == IChatMsg.TYPE_AUDIO) {
            ProtoChat.AudioMsg.newBuilder()
                .setDuration(sendInfo.audio.duration)
                .build()
        } else if (sendInfo.msgType == IChatMsg.TYPE_ROOM) {
            ProtoChat.RoomMsg.newBuilder()
                .setRid(sendInfo.room.rid)
                .setChartered(sendInfo.room.isChartered)
                .setImage(sendInfo.room.image)
                .setName(sendInfo.room.name)
                .setType(sendInfo.room.type)
                .setExtra(sendInfo.room.extra)
                .setRoomModeValue(sendInfo.room.roomMode)
                .build()
        } else if (sendInfo.msgType == IChatMsg.TYPE_GIFT) {
            ProtoChat.GiftMsg.newBuilder()
                .setCharm(sendInfo.gift.charm)
                .setGiftName(sendInfo.gift.giftName)
                .setImage(sendInfo.gift.image)
                .setRecvName(sendInfo.gift.recvName)
                .setNum(sendInfo.gift.num)
                .setGiftId(sendInfo.gift.giftId)
                .addAllShowImgUidList(sendInfo.gift?.showImgUidList?.map { it.toInt() })
                .setAppCartoonKey(sendInfo.gift.appCartoonKey)
                .build()
        } else if (sendInfo.msgType == IChatMsg.TYPE_VIDEO) {
            ProtoChat.StickerMsg.newBuilder()
                .setId(sendInfo.emoticon.emoticonId.toInt())
                .setWidth(sendInfo.emoticon.width.toLong())
                .setHeight(sendInfo.emoticon.height.toLong())
                .build()
        } else null
    }

    @JvmStatic
    fun createSingleMsg(sendInfo: SendInfo, ext: GeneratedMessageV3?): SingleMsg {
        val msg = SingleMsg()
        msg.type = sendInfo.msgType
        // Outgoing messages are always attributed to the currently logged-in user.
        msg.fromUid = UserInfoProvider.getInstance().uid
        msg.toUid = sendInfo.sendTime
        msg.time = System.currentTimeMillis()
        msg.generateMsgId()
        if (ext != null) {
            // Packing and then reparsing the payload fills extJson and extCache exactly as an
            // incoming socket message would.
            parseExtra(msg, Any.pack(ext))
        }
        if (sendInfo.msgType == IChatMsg.TYPE_TEXT) {
            msg.content = sendInfo.text
        } else if (sendInfo.msgType == IChatMsg.TYPE_AUDIO && sendInfo.audio != null) {
            msg.audioExt.localPath = sendInfo.audio.localPath
            msg.extJson = GsonUtil.toJson(msg.audioExt)
            msg.content = sendInfo.audio.remoteUrl
        } else if (sendInfo.msgType == IChatMsg.TYPE_IMAGE && sendInfo.photo != null) {
            msg.photoExt.localPath = sendInfo.photo.localPath
            msg.extJson = GsonUtil.toJson(msg.photoExt)
            msg.content = sendInfo.photo.remoteUrl
        } else if (sendInfo.msgType == IChatMsg.TYPE_GIFT) {
            // Gift and room messages have no text body. Their data lives entirely in the ext
            // filled by parseExtra.
            msg.content = ""
        } else if (sendInfo.msgType == IChatMsg.TYPE_ROOM) {
            msg.content = ""
        } else if (sendInfo.msgType == IChatMsg.TYPE_VIDEO) {
            // Sticker messages keep the SendInfo text as content. extJson is then rewritten from
            // msg.emoticonExt.
            msg.content = sendInfo.text
            msg.extJson = GsonUtil.toJson(msg.emoticonExt)
        }
        return msg
    }

    fun fromChatPuMsg(chatPuMsg: ProtoChat.ChatPuMsg): SingleMsg {
        val msg = SingleMsg()
        // The numeric server mid is used as both msgId and extra, in string form.
        msg.msgId = chatPuMsg.mid.toString()
        msg.extra = chatPuMsg.mid.toString()
        msg.content = chatPuMsg.content
        msg.type = chatPuMsg.type
        msg.toUid = chatPuMsg.toUid
        msg.fromUid = chatPuMsg.fromUid
        msg.time = chatPuMsg.time
        msg.peerName = chatPuMsg.minVersion
        // extra is the packed Any payload. Its decoding depends on type having been set just
        // above.
        parseExtra(msg, chatPuMsg.extra)
        return msg
    }

    fun fromChatHttpMsg(msg: ChatHttpMsg): SingleMsg {
        val result = SingleMsg()
        result.msgId = msg.mid.toString()
        result.extra = msg.mid.toString()
        result.content = msg.content
        result.type = msg.type
        // sender tells whether the record's uid sent the message. For example, with uid 5 and
        // toUid 9, sender true gives 5→9, and sender false gives 9→5.
        result.toUid = if (msg.sender) msg.toUid else msg.uid
        result.fromUid = if (msg.sender) msg.uid else msg.toUid
        result.time = msg.time
        result.peerName = msg.minVersion
        // Only images get an extCache here. Other typed records keep extra verbatim as extJson.
        if (msg.type == IChatMsg.TYPE_IMAGE) {
            try {
                // Expects extra to be a JSON object with a photoInfo object inside. If extra is
                // missing or malformed, the exception is swallowed and extJson and extCache stay
                // unset.
                val json = JsonParser().parse(msg.extra).asJsonObject.getAsJsonObject("photoInfo")
                result.extJson = json.toString()
                result.extCache = GsonUtil.gson
                    .fromJson(json, ExtPhoto::class.java)
            } catch (e: Exception) {

            }
        } else if (msg.type == IChatMsg.TYPE_AUDIO) {
            result.extJson = msg.extra
        } else if (msg.type == IChatMsg.TYPE_ROOM) {
            result.extJson = msg.extra
        } else if (msg.type == IChatMsg.TYPE_GIFT) {
            result.extJson = msg.extra
        } else if (msg.type == IChatMsg.TYPE_VIDEO) {
            result.extJson = msg.extra
        }
        return result
    }

    /**
     * 转换成具体的消息格式
     */
    fun toProtoMsg(msg: SingleMsg): GeneratedMessageV3? {
        // Builds the same payloads as createProtoMsg, but reads from the message's ext views
        // rather than a SendInfo. It returns null for text and for unknown types.
        return if (msg.type == IChatMsg.TYPE_IMAGE) {
            ProtoChat.PhotoMsg.newBuilder()
                .setPhotoInfo(
                    ProtoChat.PhotoMsgInfo.newBuilder()
                        .setHeight(msg.photoExt.height)
                        .setWidth(msg.photoExt.width)
                        .setOrientation(msg.photoExt.orientation)
                        .build()
                )
                .build()
        } else if (msg.type == IChatMsg.TYPE_AUDIO) {
            ProtoChat.AudioMsg.newBuilder()
                .setDuration(msg.audioExt.duration)
                .build()
        } else if (msg.type == IChatMsg.TYPE_ROOM) {
            val room = msg.roomExt
            ProtoChat.RoomMsg.newBuilder()
                .setRid(room.rid)
                .setChartered(room.isChartered)
                .setImage(room.image)
                .setName(room.name)
                .setType(room.type)
                .setExtra(room.extra)
                .setRoomModeValue(room.roomMode)
                .build()
        } else if (msg.type == IChatMsg.TYPE_GIFT) {
            ProtoChat.GiftMsg.newBuilder()
                .setCharm(msg.giftExt.charm)
                .setGiftName(msg.giftExt.giftName)
                .setImage(msg.giftExt.image)
                .setRecvName(msg.giftExt.recvName)
                .setNum(msg.giftExt.num)
                .setGiftId(msg.giftExt.giftId)
                .setAppCartoonKey(msg.giftExt.appCartoonKey)
                .addAllShowImgUidList(msg.giftExt.showImgUidList.map { it.toInt() })
                .build()
        } else if (msg.type == IChatMsg.TYPE_VIDEO) {
            ProtoChat.StickerMsg.newBuilder()
                .setId(msg.emoticonExt.emoticonId.toInt())
                .setWidth(msg.emoticonExt.width.toLong())
                .setHeight(msg.emoticonExt.height.toLong())
                .build()
        } else {
            null
        }
    }
}
