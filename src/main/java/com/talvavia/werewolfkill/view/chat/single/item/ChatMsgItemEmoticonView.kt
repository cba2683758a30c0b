/*
 * Renders an emoticon chat message as an image sized from its declared dimensions, and handles the
 * actions picked from its long-press menu. bindPayload reads the message's emoticon extension,
 * resizes the image view through scaleLayout, then loads the image from the message text through
 * loadImg. A long press opens a LongPressTextDialog with this view as its listener, and the
 * dialog's choices come back through onForward, onAddEmoticon and onReport. Forwarding sends the
 * emoticon to a picked friend, collecting sends a sticker request, and reporting opens a report
 * page listing the current voice room's seated players.
 */
package com.talvavia.werewolfkill.view.chat.single.item

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.lib.libchat.IChatMsg
import com.talvavia.lib.libchat.SingleMsg
import com.talvavia.lib.libchat.ext.ExtEmoticon
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivityObserver
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.imageloader.listener.ImageLoaderListener
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.ChatMsgItemPhotoBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.socket.cmd.bean.model.Player
import com.talvavia.werewolfkill.view.broadcast.dialog.FriendListDialog
import com.talvavia.werewolfkill.view.chat.data.SingleChatManager
import com.talvavia.werewolfkill.view.chat.entity.ForwardSingleChatEvent
import com.talvavia.werewolfkill.view.chat.entity.SendInfo
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import com.talvavia.werewolfkill.widget.dialog.LongPressTextDialog
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus

/**
 * 表情消息的内容视图
 */
class ChatMsgItemEmoticonView(context: Context, val parentView: ViewGroup) :
    ChatMsgItemContentView(context), LongPressTextDialog.OnItemClickListener {

    /**
     * Upper bound in pixels; scaleLayout uses both max fields to cap width and height alike.
     */
    private val maxWidth: Int = DimenUtil.dp2px(144f)
    private val maxHeight: Int = DimenUtil.dp2px(144f)

    /**
     * Lower bound in pixels that scaleLayout holds the derived side to, recomputing the other side
     * when it applies.
     */
    private val minWidth: Int = DimenUtil.dp2px(48f)
    private val minHeight: Int = DimenUtil.dp2px(48f)

    private val binding = ChatMsgItemPhotoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The menu opens only when a message is bound; returning true consumes the press, while
        // false lets it pass on.
        binding.root.setOnLongClickListener {
            msg?.let { msg ->
                LongPressTextDialog(context).apply {
                    setOnItemClickListener(this@ChatMsgItemEmoticonView)
                    showForChatMsg(
                        binding.imageIv,
                        msg.seq,
                        msg,
                        IChatMsg.TYPE_VIDEO
                    )
                }
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
    }

    /**
     * Posts to the main thread because it changes views; an empty uri shows only the placeholder
     * icon, otherwise the placeholder is hidden and shown again only if loading fails.
     */
    private fun loadImg(uri: String) {
        ThreadUtil.runOnMainThread {
            if (TextUtils.isEmpty(uri)) {
                binding.defaultIcon.visibility = View.VISIBLE
            } else {
                binding.defaultIcon.visibility = View.GONE
                ImageLoadUtils.loadImageDirect(uri, binding.imageIv, object : ImageLoaderListener {
                    override fun onSuccess(url: String?, bitmap: Bitmap?, cache: Any?) {
                        binding.defaultIcon.visibility = View.GONE
                    }

                    override fun onFailed(url: String?) {
                        binding.defaultIcon.visibility = View.VISIBLE
                    }
                })
            }
        }
    }

    /**
     * Fits the image between the min and max bounds while keeping its aspect ratio. The longer
     * side is clamped first and the other side is derived from the ratio; if that side is out of
     * range, it is clamped and the longer side is recomputed. With bounds of 48 and 144 px, a
     * 300x600 emoticon gets height min(600,144)=144 and width 144*0.5=72, which is in range,
     * giving 72x144.
     */
    private fun scaleLayout(params: ViewGroup.LayoutParams, extEmoticon: ExtEmoticon) {
        var width: Int
        var height: Int

        if (extEmoticon.height > extEmoticon.width) {
            height = min(extEmoticon.height, maxWidth)
            height = max(height, minWidth)

            width = (height * (extEmoticon.width * 1f / extEmoticon.height)).toInt()

            if (width > maxHeight) {
                width = maxHeight
                height = (width * (extEmoticon.height * 1f / extEmoticon.width)).toInt()
            } else if (width < minHeight) {
                width = minHeight
                height = (width * (extEmoticon.height * 1f / extEmoticon.width)).toInt()
            }
        } else {
            width = min(extEmoticon.width, maxHeight)
            width = max(width, minHeight)

            height = (width * (extEmoticon.height * 1f / extEmoticon.width)).toInt()

            if (height > maxWidth) {
                height = maxWidth
                width = (height * (extEmoticon.width * 1f / extEmoticon.height)).toInt()
            } else if (height < minWidth) {
                height = minWidth
                width = (height * (extEmoticon.width * 1f / extEmoticon.height)).toInt()
            }
        }
        // Writes into the view's existing layout params object.
        params.width = width
        params.height = height
    }

    override fun bindPayload() {
        // Nothing is sized or loaded when the message has no emoticon extension; the message text
        // serves as the image uri.
        msg.emoticonExt?.let {
            val layoutParams = binding.imageIv.layoutParams
            scaleLayout(layoutParams, it)
            loadImg(msg.text)
        }
    }

    override fun onForward() {
        // msg is read when the friend is picked; nothing is sent if the list is empty or no
        // message is bound, and only the first friend's uid is used.
        FriendListDialog(context, { friendList ->
            val sendMsg = msg
            if (friendList.isNotEmpty() && sendMsg != null) {
                val sendInfo = SendInfo(
                    IChatMsg.TYPE_VIDEO,
                )
                sendInfo.text = sendMsg.text
                sendInfo.emoticon = sendMsg.emoticonExt
                sendInfo.sendTime = friendList[0].uid
                SingleChatManager.createAndSend(sendInfo, EmoticonForwardCallback())
            }
        }, true).show()
    }

    override fun onAddEmoticon(text: Long) {
        // Asks the sticker service to collect the sticker with this id; the toast appears only
        // when the response reports success.
        ApiHelper.request(
            WKNetWorkApi.getStickerService().collectSticker(text),
            object : BaseActivityObserver<BaseResponse<Void?>>(activity) {
                override fun onSuccess(t: BaseResponse<Void?>?) {
                    if (t?.isSuccessful == true) {
                        ToastUtil.show2("收藏成功")
                    }
                }
            })
    }

    override fun onReport(uid: Long, nickname: String?) {
        val roomId = VoiceRoomEngine.instance().roomId
        val roomKey = VoiceRoomEngine.instance().roomKey
        val playerList = VoiceRoomEngine.instance().seatPlayers.value
        // Stays empty when the seat map has no value, so the report then carries no player uids.
        val uidList = mutableListOf<Long>()
        if (playerList != null) {
            CollectionUtil.mapToArrayList<Player, Long>(ArrayList(playerList.values)) { player: Player -> player.uid }.let {
                uidList.addAll(it)
            }
        }
        WebViewLauncher.openReportWithEvidence(uid, nickname, roomId, roomKey, uidList)
    }

    companion object {
        /**
         * Called by EmoticonForwardCallback with the sent message once forwarding succeeds.
         */
        @JvmStatic
        fun forward(msg: SingleMsg) {
            EventBus.getDefault().post(ForwardSingleChatEvent(msg))
            ToastUtil.showById(R.string.single_chat_choose_forward)
        }
    }
}
