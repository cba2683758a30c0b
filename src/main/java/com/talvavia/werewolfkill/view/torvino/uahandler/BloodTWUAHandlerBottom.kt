package com.talvavia.werewolfkill.view.torvino.uahandler

import android.view.View
import androidx.lifecycle.Observer
import com.tencent.mmkv.MMKV
import com.talvavia.lib.baseutil.FreeUtil
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.dispose.DisposableBundle
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.common.stat.StatInst
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.bean.GameConversationData
import com.talvavia.werewolfkill.view.torvino.dialog.BloodBottomEmojiDialog
import com.talvavia.werewolfkill.view.torvino.dialog.SendMsgDialog
import com.talvavia.werewolfkill.view.torvino.dialog.chat.BTConversationDialog
import com.talvavia.werewolfkill.view.torvino.dialog.chat.BTPrivateChatDialog
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.torvino.widget.SpeakButton
import com.talvavia.werewolfkill.view.chat.bean.IUser
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class BloodTWUAHandlerBottom(bloodTwActivity: TorviNoRoomActivity) : UAHandlerBase<TorviNoRoomActivity>(bloodTwActivity), View.OnClickListener {
    private var conversationDialog: BTConversationDialog? = null
    private var privateChatDialog: BTPrivateChatDialog? = null

    private val observer = Observer<Map<Long, GameConversationData>> { updateUnreadBadge(it) }
    private var disposables = DisposableBundle()

    private fun onMicSpeakStart() {
        activity.viewModel.openMic()
        activity.binding.bottomLayout.speakBtn.startSpeaking()
    }

    private fun onMicSpeakLoss() {
        activity.viewModel.closeMic()
    }

    private fun updateDamuIcon() {
        val enabled = MMKV.defaultMMKV().getBoolean("___ROOM_DAMU_SWITCH_", true)
        activity.binding.bottomLayout.imgAudienceDamu.setImageResource(if (enabled) R.drawable.icon_torvino_damu_open else R.drawable.icon_torvino_damu_close)
    }

    private fun requestGift() {
        val info = activity.gameInfo ?: return
        val vm = TorviNoRoomViewModel.instance
        var target = vm.syncTimeMs
        if (target <= 0 || !vm.isUserOnSeat(target)) {
            target = info.seatInfoMap[0]?.userId ?: 0
        }
        activity.fetchUser(target, BottomUserCallback(this))
    }

    private fun onUserFetched(user: IUser) {
        activity.showSendGift(user, true)
    }

    /**
     * Sums unreadNum over every conversation. The badge shows only when the sum is above zero and
     * the local user is in the game. Above 99 the text is a fixed resource string, so 120 never
     * shows as "120".
     */
    private fun updateUnreadBadge(conversationMap: Map<Long, GameConversationData>) {
        var totalUnread = 0
        for (conversation in conversationMap.values) {
            totalUnread += conversation.unreadNum
        }
        val info = activity.gameInfo
        activity.binding.bottomLayout.tvPrivateChatNum.visibility =
            if (totalUnread > 0 && info!!.containsSelf()) View.VISIBLE else View.GONE
        activity.binding.bottomLayout.tvPrivateChatNum.text =
            if (totalUnread > 99) ResUtil.getString(R.string.ui_badgeview_number_no2) else totalUnread.toString()
    }

    private fun showCountdown(seconds: Long) {
        activity.binding.bottomLayout.imgAudienceKeyboard.text = "($seconds" + "s)"
        val clock = ResUtil.getDrawable(R.drawable.icon_bloodroom_time)
        clock.setBounds(0, 0, clock.intrinsicWidth, clock.intrinsicHeight)
        activity.binding.bottomLayout.imgAudienceKeyboard.setCompoundDrawables(clock, null, null, null)
        activity.binding.bottomLayout.imgAudienceKeyboard.setBackgroundResource(R.drawable.bg_bloodroom_nick_disable)
        activity.binding.bottomLayout.imgAudienceKeyboard.isEnabled = false
    }

    private fun resetCountdown() {
        activity.binding.bottomLayout.imgAudienceKeyboard.text = ""
        activity.binding.bottomLayout.imgAudienceKeyboard.setCompoundDrawables(null, null, null, null)
        activity.binding.bottomLayout.imgAudienceKeyboard.setBackgroundResource(R.drawable.bg_chat_gray_20)
        activity.binding.bottomLayout.imgAudienceKeyboard.isEnabled = true
    }

    fun openPrivateChat(openUid: Long, tabIndex: Int) {
        val conversationMap = activity.viewModel.conversations.value
        // No conversation for this uid means nothing opens and nothing is dismissed.
        val data = conversationMap?.get(openUid) ?: return
        // Any showing private chat is dismissed before a new one is built, so at most one instance
        // is on screen.
        if (privateChatDialog?.isShowing == true) {
            privateChatDialog?.dismiss()
        }
        privateChatDialog = BTPrivateChatDialog(activity, data, tabIndex)
        privateChatDialog?.show()
    }

    fun showSendMessage() {
        SendMsgDialog(activity).show()
    }

    override fun onStart() {
        super.onStart()
        activity.viewModel.conversations.removeObserver(observer)
        FreeUtil.dispose(disposables)
    }

    override fun onStop() {
        activity.binding.bottomLayout.imgSendGift.setOnClickListener(this)
        activity.binding.bottomLayout.imgInvite.setOnClickListener(this)
        activity.binding.bottomLayout.imgAudienceKeyboard.setOnClickListener(this)
        activity.binding.bottomLayout.imgAudienceDamu.setOnClickListener(this)
        activity.binding.bottomLayout.imgPublicChat.setOnClickListener(this)
        activity.binding.bottomLayout.imgPrivateChat.setOnClickListener(this)
        activity.binding.bottomLayout.imgSendEmotion.setOnClickListener(this)
        activity.binding.bottomLayout.speakBtn.setSpeakLossListener(object : SpeakButton.SpeakLossListener {
            override fun onSpeakLoss() {
                onMicSpeakLoss()
            }
        })
        activity.binding.bottomLayout.speakBtn.micListener = object : SpeakButton.SpeakMicListener {
            override fun onSpeakStart() {
                onMicSpeakStart()
            }

            override fun onSpeakStop() {
                // Speak is re-enabled on stop only while the button still reports speaking.
                if (activity.binding.bottomLayout.speakBtn.isSpeaking()) {
                    activity.binding.bottomLayout.speakBtn.enableSpeak()
                }
            }
        }
        activity.viewModel.conversations.observeForever(observer)
    }

    override fun refreshPromotion() {
        val info = activity.gameInfo ?: return
        // Users not in the game get the audience controls (keyboard, danmu, invite). Public and
        // private chat stay INVISIBLE, so their layout space is kept.
        if (!info.containsSelf()) {
            updateDamuIcon()
            activity.binding.bottomLayout.imgAudienceKeyboard.visibility = View.VISIBLE
            activity.binding.bottomLayout.imgAudienceDamu.visibility = View.VISIBLE
            activity.binding.bottomLayout.imgPublicChat.visibility = View.INVISIBLE
            activity.binding.bottomLayout.imgPrivateChat.visibility = View.INVISIBLE
            activity.binding.bottomLayout.tvPrivateChatNum.visibility = View.GONE
            activity.binding.bottomLayout.imgInvite.visibility = View.VISIBLE
            activity.binding.bottomLayout.imgSendEmotion.visibility = View.GONE
            // Audience users lose access to chat, so any open conversation or private chat dialog
            // is closed here.
            if (conversationDialog?.isShowing == true) {
                conversationDialog?.dismiss()
            }
            if (privateChatDialog?.isShowing == true) {
                // A closed reason is set before dismissing, so the dialog can tell this forced
                // close apart from a user close.
                privateChatDialog?.setDismissAction(BTPrivateChatDialog.ACTION_NONE)
                privateChatDialog?.dismiss()
            }
        } else {
            activity.binding.bottomLayout.imgAudienceKeyboard.visibility = View.GONE
            activity.binding.bottomLayout.imgAudienceDamu.visibility = View.GONE
            activity.binding.bottomLayout.imgPublicChat.visibility = View.VISIBLE
            activity.binding.bottomLayout.imgPrivateChat.visibility = View.VISIBLE
            // Once the game has started, invite gives way to the emoji button.
            if (activity.gameInfo!!.isGameStarted) {
                activity.binding.bottomLayout.imgInvite.visibility = View.INVISIBLE
                activity.binding.bottomLayout.imgSendEmotion.visibility = View.VISIBLE
            } else {
                activity.binding.bottomLayout.imgInvite.visibility = View.VISIBLE
                activity.binding.bottomLayout.imgSendEmotion.visibility = View.GONE
            }
        }
        if (info.containsSelf()) {
            val seat = info.findSelfSeat()
            // The speak button is enabled only when the local seat may use the mic. Audience users
            // always get it disabled and hidden.
            if (info.canUseMic(seat)) {
                activity.binding.bottomLayout.speakBtn.enableIfNotSpeaking()
            } else {
                activity.binding.bottomLayout.speakBtn.disableSpeak()
            }
            activity.binding.bottomLayout.speakBtn.visibility = View.VISIBLE
        } else {
            activity.binding.bottomLayout.speakBtn.disableSpeak()
            activity.binding.bottomLayout.speakBtn.visibility = View.INVISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (v === activity.binding.bottomLayout.imgSendGift) {
            requestGift()
        } else if (v === activity.binding.bottomLayout.imgInvite) {
            activity.viewModel.shareRoom(activity)
        } else if (v === activity.binding.bottomLayout.imgSendEmotion) {
            BloodBottomEmojiDialog(activity).show()
        } else if (v === activity.binding.bottomLayout.imgAudienceKeyboard ||
            v === activity.binding.bottomLayout.imgPublicChat
        ) {
            // Check if player is dead
            val selfSeat = activity.gameInfo!!.findSelfSeat()
            // A dead player is one whose own seat carries a tag matching isTagIdNinetyNine. No tag
            // map or no tags for the seat means not dead.
            var isDead = false
            val tagsMap = activity.viewModel.partyWolfSeatTagsLive.value
            if (tagsMap != null) {
                val selfTags = tagsMap[selfSeat]
                if (selfTags != null) {
                    for (tag in selfTags) {
                        if (tag.isTagIdNinetyNine()) {
                            isDead = true
                            break
                        }
                    }
                }
            }
            // Death blocks public chat only in party-wolf games. In other modes, or for living
            // players, the send dialog opens and the click is tracked.
            if (isDead && GameType.isPartyWolf(activity.gameInfo!!.gameType)) {
                ToastUtil.show2("死亡玩家不可公聊")
            } else {
                showSendMessage()
                StatInst.trackButtonClick("blood_room", "chat")
            }
        } else if (v === activity.binding.bottomLayout.imgPrivateChat) {
            // Check if player is dead
            val selfSeat = activity.gameInfo!!.findSelfSeat()
            var isDead = false
            val tagsMap = activity.viewModel.partyWolfSeatTagsLive.value
            if (tagsMap != null) {
                val selfTags = tagsMap[selfSeat]
                if (selfTags != null) {
                    for (tag in selfTags) {
                        if (tag.isTagIdNinetyNine()) {
                            isDead = true
                            break
                        }
                    }
                }
            }
            if (isDead && GameType.isPartyWolf(activity.gameInfo!!.gameType)) {
                ToastUtil.show2("死亡玩家不可私聊")
            } else {
                // Any showing conversation dialog is replaced by a fresh one, so its content is
                // rebuilt on every open.
                if (conversationDialog?.isShowing == true) {
                    conversationDialog?.dismiss()
                }
                conversationDialog = BTConversationDialog(activity)
                conversationDialog?.show()
            }
        } else if (v === activity.binding.bottomLayout.imgAudienceDamu) {
            // The key and the default of true must match updateDamuIcon, or the icon and the
            // stored switch disagree on first use.
            val currentDamu = MMKV.defaultMMKV().getBoolean("___ROOM_DAMU_SWITCH_", true)
            MMKV.defaultMMKV().putBoolean("___ROOM_DAMU_SWITCH_", !currentDamu).commit()
            // This checks the old value. Turning the switch off also clears danmu views already on
            // screen, while turning it on only changes the icon.
            if (currentDamu) {
                activity.binding.bottomLayout.imgAudienceDamu.setImageResource(R.drawable.icon_torvino_damu_close)
                activity.getContainer().removeAllViews()
            } else {
                activity.binding.bottomLayout.imgAudienceDamu.setImageResource(R.drawable.icon_torvino_damu_open)
            }
        }
    }

    fun startDanmuCountdown() {
        // Any running countdown is disposed first, so two timers never write to the keyboard
        // button at once.
        FreeUtil.dispose(disposables)
        // Emits 0..8, the first at once and then one per second. The label counts 8, 7, ... 0 (9 -
        // 0 - 1 = 8 first, 9 - 8 - 1 = 0 last), and completion resets the button after about 8
        // seconds.
        val countDown = Observable.intervalRange(0, 9, 0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        // The onSubscribe consumer stores the subscription in the bundle so a later restart or
        // FreeUtil.dispose can cancel it.
        countDown.subscribe(Consumer { remaining ->
            showCountdown(9 - remaining - 1)
        }, Consumer { }, Action {
            resetCountdown()
        }, Consumer { disposables.add(it) })
    }

    companion object {
        /**
         * Gift target loaded; BottomUserCallback passes it on.
         */
        @JvmStatic
        fun onUserLoaded(handler: BloodTWUAHandlerBottom, user: IUser) {
            handler.onUserFetched(user)
        }
    }
}
