/*
 * Binds one private chat message from a game room into a list row. The avatar, the bubble and the
 * status icon go to the left or right side depending on whether the current user sent the message,
 * and the body is either a text bubble or a rounded image. The sender's avatar, seat number and
 * role badge are filled in later, when PrivateMessageUserCallback calls the companion's bindUser.
 * Image loading can move to an IO thread to check for a local file and then back to the main
 * thread. boundMsg, set at the start of every bindMessage call, lets that late result be dropped
 * once the holder shows another message. The click handlers for resend, quick reply, preview and
 * report live in the companion and take the holder as an argument.
 */
package com.talvavia.werewolfkill.view.torvino.viewholder

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.torvino.callback.PrivateMessageUserCallback
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.ui.widget.IOSLoadingDrawable
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.common.media.view.MediaViewActivity
import com.talvavia.werewolfkill.databinding.BloodPrivateMsgItemBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.ColorUtil
import com.talvavia.werewolfkill.util.ViewUtil
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg
import com.talvavia.werewolfkill.view.torvino.bean.GameMsgPhoto
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.widget.BubbleView
import com.talvavia.werewolfkill.widget.dialog.LongPressTextDialog
import java.io.File

/**
 * resendBlock is invoked only from onStatusClicked, after a failed message has been switched back
 * to the sending state, so the caller receives a message whose status is already 1.
 */
class BloodTWPrivateMsgVH(
    val activity: TorviNoRoomActivity,
    private val binding: BloodPrivateMsgItemBinding,
    private val parentView: ViewGroup,
    private val resendBlock: (data: GameMsg) -> Unit
): BaseRecyclerAdapter.BaseViewHolder<GameMsg>(binding.root) {

    /**
     * Both image bounds are the same 150dp value converted to pixels; fitPhotoSize scales the
     * photo so its longer side matches this value.
     */
    private val maxWidth = DimenUtil.dp2px(150f)
    private val maxHeight = DimenUtil.dp2px(150f)
    /**
     * Compared by identity in loadImageIfBound, so an image that finishes loading after this
     * holder was rebound to another GameMsg is not drawn into the wrong row.
     */
    private var boundMsg: GameMsg? = null

    /**
     * Steps run in this order: position the views for the sender's side, style the bubble, request
     * the sender's user data, fill the text or image body, then set the status icon and the
     * quick-reply button. The user request may complete later, so the avatar and role are not
     * guaranteed to be set when this method returns.
     */
    fun bindMessage(data: GameMsg) {
        boundMsg = data
        val bubble = ConfigProvider.getInstance().getBubble(data.bubbleId)
        val isMe = UserInfoProvider.getInstance().isCurrentUser(data.senderUid)
        if (isMe) {
            layoutRightSide(bubble != null)
        } else {
            layoutLeftSide(bubble != null)
        }

        // 气泡
        if (bubble == null) {
            binding.bubbleView.scaleX = 1f
        } else {
            // Other senders' bubbles are mirrored with a negative scaleX. The no-bubble branch
            // resets scaleX to 1 because a recycled holder keeps whatever scale the previous
            // message left on it.
            binding.bubbleView.scaleX = if(!isMe) -1f else 1f
        }
        binding.bubbleView.setSceneBubble(bubble, isMe, BubbleView.SceneType.Blood)

        // The callback holds this holder and the message and later calls bindUser, which draws the
        // avatar, the seat number and the role badge.
        activity.fetchUser(data.senderUid, PrivateMessageUserCallback(this, data))

        // Type 1 is text and type 2 is an image; every other type is shown as text using the
        // localized unsupported-message string.
        when (data.msgType) {
            1 -> bindTextMessage(data.msgContent, data.senderUid, bubble, isMe)
            2 -> bindImageMessage(data)
            else -> bindTextMessage(ResUtil.getString(R.string.msg_unsupported), data.senderUid, bubble, isMe)
        }
        bindStatusIcon(data)
        bindKnowButton(data)
    }

    /**
     * A null role hides the badge. Otherwise the gradient runs from the first to the last bgColors
     * entry, and Color.parseColor throws IllegalArgumentException on a malformed color string.
     */
    fun bindRole(role: TorviNoConfig.Role?) {
        if (role == null) {
            binding.roleView.visibility = View.GONE
            return
        }
        binding.roleView.visibility = View.VISIBLE
        val colors = intArrayOf(
            Color.parseColor(CollectionUtil.getFirst(role.bgColors)),
            Color.parseColor(CollectionUtil.getLast(role.bgColors)),
        )
        // Role 1 gets a fully rounded 9dp pill in bold text. Every other role gets the same radius
        // on three corners only, with normal text.
        if (role.roleId == 1) {
            val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            gradient.cornerRadius = DimenUtil.dp2px(9f).toFloat()
            binding.roleView.background = gradient
            binding.roleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
            val r = DimenUtil.dp2px(9f).toFloat()
            // GradientDrawable reads these pairs as top-left, top-right, bottom-right and
            // bottom-left, so only the bottom-right corner is square.
            gradient.cornerRadii = floatArrayOf(r, r, r, r, 0f, 0f, r, r)
            gradient.colors = colors
            binding.roleView.background = gradient
            binding.roleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        binding.roleView.text = role.name
    }

    /**
     * Without a bubble, the text gets 10dp padding, a 36dp minimum height and a 9dp gap above the
     * quick-reply text. With a bubble, the text color comes from the bubble's text_color, falling
     * back to white, with 20dp by 16dp padding, a 46dp minimum height and a 6dp gap.
     */
    fun bindTextMessage(msg: String, sendUid: Long, bubble: AppConfig.BubbleBean?, isMe: Boolean) {
        binding.layoutText.visibility = View.VISIBLE
        binding.imageIv.visibility = View.GONE

        binding.tvMsgText.text = msg
        // Both the text and the sender uid are captured per bind, so the long-press dialog always
        // reports the message currently shown.
        binding.tvMsgText.setOnLongClickListener { onTextLongPress(this, sendUid, msg, it) }
        if (bubble == null) {
            if (isMe) {
                binding.tvMsgText.setTextColor(0xFF221A34.toInt())
            } else {
                binding.tvMsgText.setTextColor(0xFF221A34.toInt())
            }
            val horizontalPadding = DimenUtil.dp2px(10f)
            val verticalPadding = DimenUtil.dp2px(10f)
            binding.tvMsgText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            val minHeight = DimenUtil.dp2px(36f)
            binding.tvMsgText.minHeight = minHeight

            val marginTop = DimenUtil.dp2px(9f)
            binding.chatKnowTv.setPadding(0, marginTop, 0, 0)
        } else {
            binding.tvMsgText.setTextColor(ColorUtil.parseColor(bubble.text_color, Color.WHITE))
            val p1 = DimenUtil.dp2px(20f)
            val p2 = DimenUtil.dp2px(16f)
            binding.tvMsgText.setPadding(p1, p2, p1, p2)
            val minHeight = DimenUtil.dp2px(46f)
            binding.tvMsgText.minHeight = minHeight

            val marginTop = DimenUtil.dp2px(6f)
            binding.chatKnowTv.setPadding(0, marginTop, 0, 0)
        }
    }

    /**
     * A null photo loads nothing but still installs the click listener. In that case
     * onPhotoClicked opens the viewer with msgContent.
     */
    fun bindImageMessage(msg: GameMsg) {
        binding.layoutText.visibility = View.GONE
        binding.imageIv.visibility = View.VISIBLE
        binding.imageIv.setOnLongClickListener { onImageLongPress(this, msg, it) }

        val pic = msg.getPhoto()
        if (pic != null) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. It is used when the photo's size is
            // unknown, so the view takes the loaded image's own size.
            if (pic.height > 0f && pic.width > 0f) {
                fitPhotoSize(binding.imageIv.layoutParams, pic)
            } else {
                binding.imageIv.layoutParams.width = -2
                binding.imageIv.layoutParams.height = -2
            }
            val imageUri = pic.localPath
            // With no local path, msgContent is loaded directly. Otherwise the file check runs off
            // the main thread and loadPhotoFile falls back to msgContent itself.
            if (imageUri.isNullOrEmpty()) {
                loadImageIfBound(msg.msgContent, msg)
            } else {
                ThreadUtil.runOnIoThread {
                    loadPhotoFile(pic, this, msg)
                }
            }
        }

        // 点击预览大图
        binding.imageIv.setOnClickListener { onPhotoClicked(pic, this, msg, it) }
    }

    /**
     * Because the two bounds are equal, the test reduces to height > width. For example, a 300 by
     * 600 photo gets height M and width M * 300 / 600 = M / 2, where M is the bound. A square
     * photo takes the else branch and becomes M by M.
     */
    private fun fitPhotoSize(layoutParams: ViewGroup.LayoutParams, photo: GameMsgPhoto) {
        if (photo.height * maxHeight > photo.width * maxWidth) {
            // 高度为150dp
            layoutParams.height = maxWidth
            layoutParams.width = (maxWidth * photo.width / photo.height).toInt()
        } else {
            // 宽度为150dp
            layoutParams.width = maxHeight
            layoutParams.height = (maxHeight * photo.height / photo.width).toInt()
        }
    }

    /**
     * 0 is the parent id and -1 clears a constraint. Each opposing constraint is cleared
     * explicitly so a holder last used for a right-side message does not stay anchored to both
     * sides.
     */
    private fun layoutLeftSide(hasBubble: Boolean) {
        // 头像
        val constraintLayoutParams0 = binding.msgHeadIcon.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams0.startToStart = 0
        constraintLayoutParams0.endToEnd = -1
        binding.msgHeadIcon.layoutParams = constraintLayoutParams0

        val constraintLayoutParams = binding.layoutChat.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.startToEnd = binding.msgHeadIcon.id
        constraintLayoutParams.endToEnd = 0
        constraintLayoutParams.startToStart = -1
        constraintLayoutParams.endToStart = -1
        // With the chat box constrained between the avatar and the parent's end, a bias of 0 keeps
        // a narrow bubble pressed against the avatar.
        constraintLayoutParams.horizontalBias = 0f
        binding.layoutChat.layoutParams = constraintLayoutParams

        // Without a bubble, the inner padding is 10dp next to the avatar and 64dp on the far side,
        // which keeps plain messages off the opposite edge. Bubble art supplies its own spacing,
        // so both become 0.
        val paddingStartDp = if (hasBubble) 0f else 10f
        val paddingEndDp = if (hasBubble) 0f else 64f
        ViewUtil.setPaddingStart(binding.layoutChat, DimenUtil.dp2px(paddingStartDp))
        ViewUtil.setPaddingEnd(binding.layoutChat, DimenUtil.dp2px(paddingEndDp))

        //message status
        val constraintLayoutParams1 = binding.ivStatus.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams1.startToEnd = binding.layoutChat.id
        constraintLayoutParams1.endToStart = -1
        binding.ivStatus.layoutParams = constraintLayoutParams1
    }

    /**
     * Mirrors layoutLeftSide. The avatar is pinned to the parent's end, the chat box ends at the
     * avatar with a bias of 1, and the status icon sits before the chat box.
     */
    private fun layoutRightSide(hasBubble: Boolean) {
        // 头像
        val constraintLayoutParams0 = binding.msgHeadIcon.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams0.startToStart = -1
        constraintLayoutParams0.endToEnd = 0
        binding.msgHeadIcon.layoutParams = constraintLayoutParams0

        // 聊天内容
        val constraintLayoutParams = binding.layoutChat.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.startToEnd = -1
        constraintLayoutParams.endToEnd = -1
        constraintLayoutParams.startToStart = 0
        constraintLayoutParams.endToStart = binding.msgHeadIcon.id
        constraintLayoutParams.horizontalBias = 1f
        binding.layoutChat.layoutParams = constraintLayoutParams

        val paddingStartDp = if (hasBubble) 0f else 10f
        val paddingEndDp = if (hasBubble) 0f else 64f
        // The two dp values are passed swapped compared with the left side, so without a bubble
        // the 64dp gap is at the start and the 10dp gap sits next to the avatar.
        ViewUtil.setPaddingStart(binding.layoutChat, DimenUtil.dp2px(paddingEndDp))
        ViewUtil.setPaddingEnd(binding.layoutChat, DimenUtil.dp2px(paddingStartDp))

        //message status
        val constraintLayoutParams1 = binding.ivStatus.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams1.startToEnd = -1
        constraintLayoutParams1.endToStart = binding.layoutChat.id
        binding.ivStatus.layoutParams = constraintLayoutParams1
    }

    /**
     * Status 0 hides the icon, 1 shows a running spinner, and 2 shows the alert icon. Any other
     * value hides it as well.
     */
    private fun bindStatusIcon(data: GameMsg) {
        when (data.status) {
            0 -> {
                binding.ivStatus.visibility = View.GONE
            }
            1 -> {
                // A new spinner drawable is created and started on every bind with status 1,
                // rather than reusing the one already on the view.
                binding.ivStatus.setImageDrawable(IOSLoadingDrawable())
                (binding.ivStatus.drawable as IOSLoadingDrawable).start()
                binding.ivStatus.visibility = View.VISIBLE
            }
            2 -> {
                binding.ivStatus.setImageResource(R.drawable.msg_alert)
                binding.ivStatus.visibility = View.VISIBLE
            }
            else -> {
                binding.ivStatus.visibility = View.GONE
            }
        }

        // 点击重发
        binding.ivStatus.setOnClickListener { onStatusClicked(data, this, it) }
    }

    /**
     * Only text messages can show the quick-reply control. Flags 1 shows it active, flags 2 shows
     * it greyed out, and any other flags value hides it.
     */
    private fun bindKnowButton(data: GameMsg) {
        if (data.msgType == 1) {
            when (data.flags) {
                1 -> {
                    binding.chatKnowLine.visibility = View.VISIBLE
                    binding.chatKnowTv.visibility = View.VISIBLE
                    binding.chatKnowTv.isClickable = true
                    binding.chatKnowTv.isEnabled = true
                    binding.chatKnowTv.setTextColor(ResUtil.getColorById(R.color.color_222B34))
                }
                2 -> {
                    binding.chatKnowLine.visibility = View.VISIBLE
                    binding.chatKnowTv.visibility = View.VISIBLE
                    binding.chatKnowTv.isClickable = false
                    // Disabling is what stops the listener set below from firing, because
                    // setOnClickListener makes the view clickable again.
                    binding.chatKnowTv.isEnabled = false
                    binding.chatKnowTv.setTextColor(Color.parseColor("#D8D8D8"))
                }
                else -> {
                    binding.chatKnowLine.visibility = View.GONE
                    binding.chatKnowTv.visibility = View.GONE
                }
            }
        } else {
            binding.chatKnowLine.visibility = View.GONE
            binding.chatKnowTv.visibility = View.GONE
        }

        binding.chatKnowTv.setOnClickListener { onKnowClicked(this, data, it) }
    }

    private fun loadImageIfBound(imageUri: String, msg: GameMsg) {
        // The load is posted to the main thread because loadPhotoFile calls this from the IO
        // thread and the image view must be touched there. A holder rebound to another message in
        // the meantime skips it.
        ThreadUtil.runOnMainThread {
            if (boundMsg === msg) loadImageUri(imageUri, this)
        }
    }

    companion object {

        /**
         * Sender loaded; PrivateMessageUserCallback passes it on.
         */
        @JvmStatic
        fun bindUser(vh: BloodTWPrivateMsgVH, data: GameMsg, user: IUser) {
            bindUserAvatar(vh, data, user)
        }

        /**
         * Seat number and role appear only for chatType 2. The seat label is hidden for seat 0 or
         * below, but seat 0 is still given role 1. A seat missing from seatInfoMap gives role 0.
         * Whatever getRole returns, including null, is passed to bindRole, which hides the badge
         * on null.
         */
        private fun bindUserAvatar(vh: BloodTWPrivateMsgVH, data: GameMsg, user: IUser) {
            ImageLoadUtils.loadImageDefault(user.avatar, vh.binding.msgHeadIcon)

            var roleId = 0
            if (data.chatType == 2) {
                val seatNo = data.senderSeat
                vh.binding.seatNoTv.visibility = if (seatNo > 0) View.VISIBLE else View.GONE
                vh.binding.seatNoTv.text = seatNo.toString()

                if (seatNo == 0) {
                    roleId = 1
                } else {
                    roleId = vh.activity.gameInfo.seatInfoMap[data.senderSeat]?.role ?: 0
                }
                vh.bindRole(BTConfigProvider.getInstance().config.getRole(roleId))
            } else {
                vh.binding.seatNoTv.visibility = View.GONE
                vh.binding.roleView.visibility = View.GONE
            }
        }

        private fun loadImageUri(
            imageUri: String,
            vh: BloodTWPrivateMsgVH
        ) {
            ImageLoadUtils.loadRoundedImage(imageUri, vh.binding.imageIv, 6)
        }

        /**
         * Without a usable local path, the viewer opens msgContent. Otherwise the file check, and
         * the launch that follows it, run on the IO thread.
         */
        private fun onPhotoClicked(pic: GameMsgPhoto?, vh: BloodTWPrivateMsgVH, msg: GameMsg, view: View) {
            if (pic == null || pic.localPath.isNullOrEmpty()) {
                MediaViewActivity.launch(vh.activity, msg.msgContent)
            } else {
                ThreadUtil.runOnIoThread {
                    openPhotoFile(pic, vh, msg)
                }
            }
        }

        /**
         * Falls back to msgContent when the file is missing or when anything throws, including the
         * non-null assertion if localPath became null after the caller checked it.
         */
        private fun openPhotoFile(pic: GameMsgPhoto, vh: BloodTWPrivateMsgVH, msg: GameMsg) {
            try {
                val file = File(pic.localPath!!)
                if (file.exists()) {
                    MediaViewActivity.launch(vh.activity, file.absolutePath)
                } else {
                    MediaViewActivity.launch(vh.activity, msg.msgContent)
                }
            } catch (e: Exception) {
                MediaViewActivity.launch(vh.activity, msg.msgContent)
            }
        }

        /**
         * Every branch goes through loadImageIfBound, which moves the load back to the main thread
         * and skips it if the holder has since been rebound.
         */
        private fun loadPhotoFile(pic: GameMsgPhoto, vh: BloodTWPrivateMsgVH, msg: GameMsg) {
            try {
                val file = File(pic.localPath!!)
                if (file.exists()) {
                    vh.loadImageIfBound(file.absolutePath, msg)
                } else {
                    vh.loadImageIfBound(msg.msgContent, msg)
                }
            } catch (e: Exception) {
                vh.loadImageIfBound(msg.msgContent, msg)
            }
        }

        /**
         * Only the dialog's report action does anything. It gathers the room id, the room name and
         * the uids of every seated player, then opens the report page. Returning false leaves the
         * long press unconsumed, unlike onImageLongPress, which returns true.
         */
        private fun onTextLongPress(vh: BloodTWPrivateMsgVH, uid: Long, msg: String, view: View): Boolean {
            LongPressTextDialog(view.context).apply {
                setOnItemClickListener(object : LongPressTextDialog.OnItemClickListener {
                    override fun onAddEmoticon(uid: Long) {}
                    override fun onForward() {}

                    override fun onReport(uid: Long, message: String?) {
                        val gameInfo = vh.activity.gameInfo
                        val rid = gameInfo.rid
                        val roomNo = gameInfo.roomName
                        val seatMap = gameInfo.seatInfoMap
                        val uidList = arrayListOf<Long>()
                        // A null seat map sends an empty uid list instead of failing.
                        if (seatMap != null) {
                            uidList.addAll(CollectionUtil.mapToArrayList(ArrayList(seatMap.values)) { it.uid })
                        }
                        WebViewLauncher.openReportWithProof(uid, message, rid, roomNo, uidList)
                    }
                })
                showForText(vh.binding.tvMsgText, uid, msg, false)
            }
            return false
        }

        private fun onImageLongPress(vh: BloodTWPrivateMsgVH, msg: GameMsg, view: View): Boolean {
            LongPressTextDialog(view.context).apply {
                setOnItemClickListener(object : LongPressTextDialog.OnItemClickListener {
                    override fun onAddEmoticon(uid: Long) {}
                    override fun onForward() {}

                    override fun onReport(uid: Long, message: String?) {
                        val gameInfo = vh.activity.gameInfo
                        val rid = gameInfo.rid
                        val roomNo = gameInfo.roomName
                        val seatMap = gameInfo.seatInfoMap
                        val uidList = arrayListOf<Long>()
                        if (seatMap != null) {
                            uidList.addAll(CollectionUtil.mapToArrayList(ArrayList(seatMap.values)) { it.uid })
                        }
                        WebViewLauncher.openReportWithProof(uid, message, rid, roomNo, uidList)
                    }
                })
                // The dialog is anchored to the text view and given the image message's sender uid
                // and msgContent.
                showForText(vh.binding.tvMsgText, msg.senderUid, msg.msgContent, false)
            }
            return true
        }

        /**
         * Sends the localized quick-reply text. For chatType 1 it is addressed to the sender;
         * otherwise the target uid is 0. Setting flags to 2 and rebinding the whole message then
         * greys out the button, and the rebind also requests the sender's user data again.
         */
        private fun onKnowClicked(vh: BloodTWPrivateMsgVH, msg: GameMsg, view: View) {
            vh.activity.viewModel.sendTextMsg(ResUtil.getString(R.string.blood_tower_quick_reply), msg.chatType, if(msg.chatType == 1)msg.senderUid else 0L)
            msg.flags = 2
            vh.bindMessage(msg)
        }

        private fun onStatusClicked(data: GameMsg, vh: BloodTWPrivateMsgVH, view: View) {
            // Only a failed message can be resent. Setting status 1 and redrawing before calling
            // resendBlock means the row shows the spinner at once, and a second tap during the
            // resend does nothing.
            if (data.status == 2) {
                data.status = 1
                vh.bindStatusIcon(data)
                vh.resendBlock(data)
            }
        }
    }
}
