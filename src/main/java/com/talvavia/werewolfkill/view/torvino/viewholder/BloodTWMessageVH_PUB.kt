/*
 * Renders one public chat message in the blood-themed room as a chat row, aligned right for the
 * current user and left for everyone else. bindMessage drives each bind: it chooses the side,
 * applies the sender's bubble theme, asks the activity for the sender's profile, and shows the
 * text. The sender's avatar, name, seat number and role badge are filled in separately by the
 * static updateUserInfo, which calls showRole. Long-pressing the text opens a dialog whose report
 * action gathers the room id, room name and the uid of every seated player.
 */
package com.talvavia.werewolfkill.view.torvino.viewholder

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.torvino.callback.MessageUserCallback
import com.talvavia.lib.baseutil.CollectionUtil
import com.talvavia.lib.baseutil.DimenUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.bean.config.AppConfig
import com.talvavia.werewolfkill.bean.config.TorviNoConfig
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher
import com.talvavia.werewolfkill.databinding.BloodMsgItemChatTextBinding
import com.talvavia.werewolfkill.provider.BTConfigProvider
import com.talvavia.werewolfkill.provider.ConfigProvider
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.util.ColorUtil
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.GameMsg
import com.talvavia.werewolfkill.view.torvino.bean.SeatInfo
import com.talvavia.werewolfkill.view.torvino.dialog.BloodTWPlayerDialog
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.widget.BubbleView
import com.talvavia.werewolfkill.widget.dialog.LongPressTextDialog

class BloodTWMessageVH_PUB(
    val activity: TorviNoRoomActivity,
    private val binding: BloodMsgItemChatTextBinding,
    private val parentView: ViewGroup
) : BloodTWMessageVH(binding.root) {


    override fun bindMessage(data: GameMsg) {
        // A null theme means a plain bubble. That null decides the mirroring below and the text
        // colour, padding and minimum height chosen in showMessage.
        val bubbleTheme = ConfigProvider.getInstance().getBubble(data.bubbleId)
        val isCurUser = UserInfoProvider.getInstance().isCurrentUser(data.senderUid)
        if (isCurUser) {
            alignRight(bubbleTheme != null)
        } else {
            alignLeft(bubbleTheme != null)
        }

        // Only another user's themed bubble is mirrored. For example, a themed message from
        // someone else gets -1.0f, while every unthemed bubble stays at 1.0f.
        binding.bubbleView.scaleX =
            if (bubbleTheme == null) 1.0f else (if (isCurUser) 1.0f else -1.0f)
        binding.bubbleView.setSceneBubble(
            bubbleTheme,
            isCurUser,
            BubbleView.SceneType.Blood
        )

        // The profile arrives through a callback that holds this holder and this message. Nothing
        // in bindMessage sets the avatar, name or seat views itself.
        activity.fetchUser(data.senderUid, MessageUserCallback(this, data))
        val onClickListener = View.OnClickListener {
            BloodTWPlayerDialog(activity, data.senderUid).show()
        }
        binding.msgHeadIcon.setOnClickListener(onClickListener)

        // Only msgType 1 shows its own content. Every other type shows the unsupported-message
        // string, still drawn in the sender's bubble.
        if (data.msgType == 1) {
            showMessage(data.msgContent, data.senderUid, bubbleTheme, isCurUser)
        } else {
            val content = ResUtil.getString(R.string.msg_unsupported)
            showMessage(content, data.senderUid, bubbleTheme, isCurUser)
        }
    }

    fun showRole(role: TorviNoConfig.Role?) {
        if (role == null) {
            binding.msgRoleView.visibility = View.GONE
        } else {
            binding.msgRoleView.visibility = View.VISIBLE
            val colors = IntArray(2)
            // The gradient runs from the first entry of bgColors to the last, so a one-entry list
            // gives a flat colour. Color.parseColor throws on a string it cannot parse.
            colors[0] = Color.parseColor(CollectionUtil.getFirst(role.bgColors))
            colors[1] = Color.parseColor(CollectionUtil.getLast(role.bgColors))
            // Role 1 gets all four corners rounded and bold text. Other roles leave the
            // bottom-right corner square, since cornerRadii lists x/y pairs as top-left,
            // top-right, bottom-right, bottom-left.
            if (role.roleId == 1) {
                val background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                background.cornerRadius = DimenUtil.dp2px(9f).toFloat()
                binding.msgRoleView.background = background
                binding.msgRoleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                val background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                val radius = DimenUtil.dp2px(9f).toFloat()
                background.cornerRadii =
                    floatArrayOf(radius, radius, radius, radius, 0f, 0f, radius, radius)
                background.colors = colors
                binding.msgRoleView.background = background
                binding.msgRoleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
            binding.msgRoleView.text = role.name

        }

    }

    fun showMessage(
        content: String,
        targetUid: Long,
        bubbleTheme: AppConfig.BubbleBean?,
        isCur: Boolean
    ) {
        binding.tvMsgText.text = content
        // The listener returns false, so the long press is not reported as consumed.
        val longClickListener = View.OnLongClickListener { v ->
            val textDialog = LongPressTextDialog(v.context)
            textDialog.setOnItemClickListener(object : LongPressTextDialog.OnItemClickListener {
                override fun onForward() {}
                // The report carries the uid of every seat in seatInfoMap. When the map is null,
                // the players list is sent empty.
                override fun onReport(uid: Long, msgText: String?) {
                    val gameInfo = activity.gameInfo
                    val rid: Long = gameInfo.rid
                    val roomName = gameInfo.roomName
                    val seatInfoMap = gameInfo.seatInfoMap
                    val players = ArrayList<Long>()
                    if (seatInfoMap != null) {
                        val list = CollectionUtil.mapList(
                            ArrayList(
                                seatInfoMap.values
                            ),
                        ) { seat: SeatInfo -> seat.uid }
                        players.addAll(list)
                    }
                    WebViewLauncher.openReportWithProof(uid, msgText, rid, roomName, players)
                }

                override fun onAddEmoticon(uid: Long) {}
            })
            textDialog.showForText(binding.tvMsgText, targetUid, content, false)


            false
        }
        binding.tvMsgText.setOnLongClickListener(longClickListener)
        // Without a theme the text uses a fixed colour, 10dp padding on every side and a 36dp
        // minimum height. With a theme it uses the theme's text_color, 20dp horizontal and 16dp
        // vertical padding, and a 46dp minimum height.
        if (bubbleTheme == null) {
            if (isCur) {
                binding.tvMsgText.setTextColor(-14542284)
            } else {
                binding.tvMsgText.setTextColor(-14542284)
            }
            val padding = DimenUtil.dp2px(10f)
            val dp32 = DimenUtil.dp2px(10f)
            binding.tvMsgText.setPadding(padding, dp32, padding, dp32)
            val min = DimenUtil.dp2px(36f)
            binding.tvMsgText.minHeight = min
        } else {
            // -0x1 is the fallback handed to ColorUtil when text_color cannot be used.
            val textColor = ColorUtil.parseColor(bubbleTheme.text_color, -0x1)
            binding.tvMsgText.setTextColor(textColor)
            val padding = DimenUtil.dp2px(20f)
            val dp32 = DimenUtil.dp2px(16f)
            binding.tvMsgText.setPadding(padding, dp32, padding, dp32)
            val min = DimenUtil.dp2px(46f)
            binding.tvMsgText.minHeight = min
        }
    }

    /**
     * 他人消息：头部从左到右排列
     */
    private fun alignLeft(hasBubble: Boolean) {
        // The header is pinned only to the parent's start. The text is constrained to both parent
        // edges, so horizontalBias alone decides which side it leans to.
        binding.msgHeaderLayout.layoutDirection = View.LAYOUT_DIRECTION_LTR
        val headParams = binding.msgHeaderLayout.layoutParams as ConstraintLayout.LayoutParams
        headParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        headParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
        // Assigning the params back is what makes the view apply the changed constraints.
        binding.msgHeaderLayout.layoutParams = headParams
        val params = binding.tvMsgText.layoutParams as ConstraintLayout.LayoutParams

        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.horizontalBias = 0f
        binding.tvMsgText.layoutParams = params
    }

    private fun alignRight(hasBubble: Boolean) {
        // RTL reverses the order of the header's children, and the header is pinned only to the
        // parent's end.
        binding.msgHeaderLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
        val headParams = binding.msgHeaderLayout.layoutParams as ConstraintLayout.LayoutParams
        headParams.startToStart = ConstraintLayout.LayoutParams.UNSET
        headParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        binding.msgHeaderLayout.layoutParams = headParams
        val params = binding.tvMsgText.layoutParams as ConstraintLayout.LayoutParams
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // A bias of 1 pushes the text to the end edge while both constraints stay set.
        params.horizontalBias = 1f
        binding.tvMsgText.layoutParams = params
    }

    companion object {
        @JvmStatic
        fun updateUserInfo(pubVH: BloodTWMessageVH_PUB, data: GameMsg, user: IUser) {
            val binding = pubVH.binding
            ImageLoadUtils.loadImageDefault(user.avatar, binding.msgHeadIcon)
            binding.msgNameView.text = user.nickname
            binding.msgNameView.setNobleLevel(user.nobleLevel)
            val seatNum = data.senderSeat
            // Seat 0 hides the seat number and shows role 1 from BTConfigProvider. Any other seat,
            // for example 3, shows "3" and hides the role badge.
            if (seatNum == 0) {
                binding.msgSeatNo.visibility = View.GONE
                pubVH.showRole(BTConfigProvider.getInstance().value.getRole(1))
            } else {
                binding.msgSeatNo.text = seatNum.toString()
                binding.msgSeatNo.visibility = View.VISIBLE
                pubVH.showRole(null)
            }
            binding.charmView.setCharm(user.charm)
            binding.nobleView.setNobleLevel(user.nobleLevel)
        }
    }
}
