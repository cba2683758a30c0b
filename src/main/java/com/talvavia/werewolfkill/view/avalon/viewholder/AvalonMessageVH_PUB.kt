/*
 * Binds one public chat message in an avalon room. It picks a right or left layout by whether the
 * sender is the current user, styles the bubble, and shows the text or an unsupported-message
 * placeholder. The sender's profile is fetched through avalonRoom.fetchUsers;
 * AvalonMessageCallback later hands the result to onUsersLoaded, which calls bindUser to fill in
 * avatar, name, seat, charm and noble level. Tapping the avatar opens the identity dialog through
 * the room's DialogUAHandler. A long press on the text opens a dialog whose report item passes the
 * room's id, name and player ids to the report page.
 */
package com.talvavia.werewolfkill.view.avalon.viewholder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import app.avalon.message.AvalonMessageCallback
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.BloodMsgItemChatTextBinding
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.ColorUtil
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.adapter.AvalonMessageVH
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.widget.BubbleView
import com.talvavia.werewolfkill.widget.dialog.LongPressTextDialog

/**
 * Row holder for chat messages; avalonRoom supplies user lookup, room info and the dialog handler.
 */
class AvalonMessageVH_PUB(
        val avalonRoom: AvalonRoomActivity,
        private val binding: BloodMsgItemChatTextBinding,
        private val parent: ViewGroup
) : AvalonMessageVH(binding.root) {

    override fun bindMessage(data: GameMsg)  {
        // A null bubble selects the plain styling in setChatContent and leaves the bubble
        // unmirrored.
        val bubbleBean = ConfigProvider.getInstance().getBubble(data.bubbleId)
        val isCurrentUser = UserInfoProvider.getInstance().isCurrentUser(data.senderUid)
        if (isCurrentUser) {
            applyRightLayout()
        } else {
            applyLeftLayout()
        }
        // Scale is set on both branches, so a mirrored scale from an earlier bind of this holder
        // does not persist.
        if (bubbleBean == null) {
            binding.bubbleView.setScaleX(1f)
        } else {
            // Bubbles of other users are mirrored
            val direction = if (isCurrentUser) 1f else -1f

            binding.bubbleView.setScaleX(direction)
        }
        binding.bubbleView.setSceneBubble(bubbleBean, isCurrentUser, BubbleView.SceneType.Blood)

        // Asynchronous lookup of the sender; the callback carries this holder and message back to
        // onUsersLoaded.
        avalonRoom.fetchUsers(arrayListOf(data.senderUid), AvalonMessageCallback(this, data))
        binding.msgHeadIcon.setOnClickListener {
            // findByClass may return null, in which case the avatar tap does nothing.
            val identityUAHandler = avalonRoom.findByClass<DialogUAHandler>(DialogUAHandler::class.java)
            identityUAHandler?.showPlayerIdentityDialog(data.senderUid)
        }

        // Only text messages are shown as they are
        if (data.msgType == 1) {
            setChatContent(data.msgContent, data.senderUid, bubbleBean, isCurrentUser)
        } else {
            val msgContent = ResUtil.getString(R.string.msg_unsupported)
            setChatContent(msgContent, data.senderUid, bubbleBean, isCurrentUser)
        }
    }

    /**
     * Only the first entry is used and cast to IUser; an empty list changes nothing, so the views
     * keep what they showed before.
     */
    private fun bindUser(data: GameMsg, user: List<*>) {
        val firstUser = user.firstOrNull() as IUser?
        firstUser?.let {
            ImageLoadUtils.loadImageDefault(it.avatar, binding.msgHeadIcon)
            binding.msgNameView.setText(it.nickname)
            binding.msgNameView.setNobleLevel(it.nobleLevel)
            // The seat number comes from the message, not from the user record.
            binding.msgSeatNo.text = data.senderSeat.toString()
            binding.msgSeatNo.visibility = View.VISIBLE

            binding.charmView.setCharm(it.charm)
            binding.nobleView.setNobleLevel(it.nobleLevel)
        }
    }

    /**
     * Left layout: the header runs left to right from the parent's start, and the text spans both
     * parent edges with bias 0 so that it hugs the left side.
     */
    private fun applyLeftLayout() {

        binding.msgHeaderLayout.layoutDirection = View.LAYOUT_DIRECTION_LTR
        var layoutParams = binding.msgHeaderLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        // Assigning the params back makes the view pick up the changed constraints.
        binding.msgHeaderLayout.layoutParams = layoutParams
        layoutParams = binding.tvMsgText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.horizontalBias = 0f
        binding.tvMsgText.layoutParams = layoutParams
    }

    /**
     * Mirror of applyLeftLayout: RTL reverses the header's child order, the header anchors to the
     * parent's end, and bias 1 pushes the text to the right.
     */
    private fun applyRightLayout() {

        binding.msgHeaderLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
        var layoutParams = binding.msgHeaderLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        binding.msgHeaderLayout.layoutParams = layoutParams
        layoutParams = binding.tvMsgText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.horizontalBias = 1f

        binding.tvMsgText.layoutParams = layoutParams
    }

    /**
     * Shows the message text and styles it after the sender's bubble.
     */
    fun setChatContent(msg: String, uid: Long, bubble: AppConfig.BubbleBean?, isCurrentUser: Boolean) {

        binding.tvMsgText.text = msg
        // A long press offers to report the message
        binding.tvMsgText.setOnLongClickListener { v ->
            val dialog = LongPressTextDialog(v.context)
            dialog.setOnItemClickListener(object : LongPressTextDialog.OnItemClickListener {
                override fun onReport(uid: Long, msgContent: String?) {
                    // Room info may be null; the report then falls back to room id 0, an empty
                    // name and no player ids.
                    val blood = avalonRoom.roomInfo
                    val newCurrentId = blood?.rid ?: 0L
                    val roomName = blood?.roomName ?: ""
                    val voteUsers = ArrayList<Long>()
                    val playerList = blood?.playerList
                    // Every player's uid in the room is passed along with the reported message.
                    playerList?.forEach { voteUsers.add(it.uid) }

                    WebViewLauncher.openReportWithProof(uid, msgContent, newCurrentId, roomName, voteUsers)
                }

                override fun onAddEmoticon(dataId: Long) {
                }

                override fun onForward() {
                }
            })
            dialog.showForText(binding.tvMsgText, uid, msg, false)
            // Returning false leaves the long click unconsumed.
            false
        }

        // Without a bubble the text gets 10dp padding and a 36dp minimum height; with a bubble it
        // gets 20dp by 16dp padding, a 46dp minimum height and the bubble's own text colour.
        if (bubble == null) {
            if (isCurrentUser) {
                binding.tvMsgText.setTextColor(-0xdde5cc)
            } else {
                binding.tvMsgText.setTextColor(-0xdde5cc)
            }
            val paddingH = DimenUtil.dp2px( 10f)
            val paddingV = DimenUtil.dp2px( 10f)
            binding.tvMsgText.setPadding(paddingH, paddingV, paddingH, paddingV)
            binding.tvMsgText.setMinHeight(DimenUtil.dp2px( 36f))
        } else {
            // Passes white as the default colour for the bubble's text_color value.
            val textColor = ColorUtil.parseColor(bubble.text_color, Color.WHITE)
            binding.tvMsgText.setTextColor(textColor)
            val paddingH = DimenUtil.dp2px( 20f)
            val paddingV = DimenUtil.dp2px( 16f)
            binding.tvMsgText.setPadding(paddingH, paddingV, paddingH, paddingV)
            binding.tvMsgText.setMinHeight(DimenUtil.dp2px( 46f))
        }
    }

    /**
     * JvmStatic makes this a static method for Java callers, as well as a companion call.
     */
    companion object {
        /**
         * Sender loaded; AvalonMessageCallback passes it on.
         */
        @JvmStatic
        fun onUsersLoaded(messageViewHolder: AvalonMessageVH_PUB, gameMsg: GameMsg, users: List<IUser>?) {
            // A null result becomes an empty list, so bindUser leaves the row as it is.
            messageViewHolder.bindUser(gameMsg, users ?: emptyList<IUser>())
        }
    }
}
