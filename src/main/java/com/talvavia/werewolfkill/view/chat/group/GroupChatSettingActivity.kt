/*
 * Settings screen for one group chat, offering a notice-mute switch and a clear-history button.
 * start passes the group id as an extra. onCreate reads that id and loads the group's
 * conversation, whose isMarked flag sets the switch. Toggling the switch sends a mute request to
 * GroupChatManager. On success, the local conversation is updated and a GroupChatMuteNoticeEvent
 * is posted; on error, the switch reverts. A group id of zero or less skips both loading and
 * muting.
 */
package com.talvavia.werewolfkill.view.chat.group

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import callback.util.DataCallbackHelper
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.interfaces.DataCallback
import com.talvavia.lib.libchat.Conversation
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseTitleActivity_New
import com.talvavia.werewolfkill.databinding.ActivityGroupChatSettingBinding
import com.talvavia.werewolfkill.event.GroupChatMuteNoticeEvent
import com.talvavia.werewolfkill.util.ActivityLaunchUtil
import com.talvavia.werewolfkill.view.chat.data.ConversationManager
import com.talvavia.werewolfkill.view.chat.data.GroupChatManager
import org.greenrobot.eventbus.EventBus

class GroupChatSettingActivity : BaseTitleActivity_New<ActivityGroupChatSettingBinding>() {
    /**
     * Stays zero when the extra is missing. Any value of zero or less makes loadConversation and
     * setNoticeMuted return early.
     */
    private var groupId: Long = 0
    /**
     * Null until the load callback delivers a conversation.
     */
    private var conversation: Conversation? = null

    companion object {
        fun start(
            context: Context,
            groupId: Long
        ) {
            val intent = ActivityLaunchUtil.createIntent(context, GroupChatSettingActivity::class.java)
            // This key must match the one read in readGroupIdFromIntent.
            intent.putExtra("group_id", groupId)
            context.startActivity(intent)
        }

        /**
         * Called by GroupSettingCallback with a loaded conversation.
         */
        @JvmStatic
        fun updateConversation(activity: GroupChatSettingActivity, conversation: Conversation?) {
            // Routes an externally loaded conversation into the same path as the activity's own
            // load, which also refreshes the switch.
            activity.onConversationLoaded(conversation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.text_chat_setting)
        // initView only attaches listeners, which read groupId when tapped. readGroupIdFromIntent
        // must run before loadConversation, which needs the id.
        initView()
        readGroupIdFromIntent()
        loadConversation()
    }

    override fun initBackground() {
        titleBinding.ivBg.setImageResource(R.color.group_chat_setting_activity_iv_bg)
        applyNavigationBarColor()
    }

    override fun createContentBinding(parent: ViewGroup?): ActivityGroupChatSettingBinding {
        return ActivityGroupChatSettingBinding.inflate(
            LayoutInflater.from(this), parent, true
        )
    }

    private fun initView() {
        contentBinding.btnNoticeSwitch.setOnClickListener {
            // The switch's checked state at click time is passed on as the requested mute state.
            setNoticeMuted(contentBinding.btnNoticeSwitch.isChecked)
        }
        contentBinding.btnGroupChatClear.setOnClickListener {
            showClearDialog()
        }
    }


    private fun readGroupIdFromIntent() {
        groupId = intent.getLongExtra("group_id", 0L)
    }

    private fun loadConversation() {
        if (groupId <= 0L) {
            return
        }
        // The conversation is looked up by a key built from the group id. setNoticeMuted builds
        // the same key.
        val key = Conversation.buildGroupKey(groupId)
        ConversationManager.getInstance().loadConversation(key) { onConversationLoaded(it) }
    }

    private fun onConversationLoaded(conversation: Conversation?) {
        this.conversation = conversation
        refreshNoticeSwitch()
    }

    private fun refreshNoticeSwitch() {
        // A null conversation leaves the switch unchecked.
        contentBinding.btnNoticeSwitch.isChecked = conversation?.isMarked == true
    }

    private fun setNoticeMuted(isMuted: Boolean) {
        if (groupId <= 0) {
            return
        }
        GroupChatManager.muteGroupChat(groupId, isMuted, object : DataCallback<String> {
            override fun onSuccess(data: String?) {
                val key = Conversation.buildGroupKey(groupId)
                // The local mute state is changed and the event broadcast only after the server
                // call succeeds.
                ConversationManager.getInstance().setConversationMute(key, groupId, isMuted)
                EventBus.getDefault().post(GroupChatMuteNoticeEvent().apply {
                    this.groupId = this@GroupChatSettingActivity.groupId
                    this.isMute = isMuted
                })
            }

            override fun onError(t: Throwable?, code: Int, msg: String?) {
                DataCallbackHelper.handleError(this, t, code, msg)
                // Puts the switch back to its state before the tap; for example, a failed mute
                // leaves it unchecked.
                contentBinding.btnNoticeSwitch.isChecked = !isMuted
            }
        })
    }

    private fun showClearDialog() {
        val config = MessageDialog.Config().apply {
            title = ResUtil.getString(R.string.text_clear_history_title)
            message = ResUtil.getString(R.string.text_clear_history_desc)
            // The history deletion runs only from the dialog's confirm listener.
            confirmListener = {
                GroupChatManager.deleteGroupChatHistory(groupId)
            }
        }
        val dialog = MessageDialog(this, config)
        dialog.show()
    }
}
