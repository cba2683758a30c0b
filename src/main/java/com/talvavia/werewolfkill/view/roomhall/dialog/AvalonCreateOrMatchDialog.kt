/*
 * Shows a bottom sheet for starting an Avalon game in a fast or a normal form, either by creating
 * a room or by matching into one, as chosen by createMode when the sheet is built. Each button
 * dismisses the sheet and then runs a chain of checks: the BombCatRoomManager gate, then leaving a
 * voice room after the user confirms or quitting a TorviNo room through its callback, then
 * real-name verification. Only at the end of that chain is a socket request sent with the tag
 * REQUEST_TAG_ROOM_HALL. A reply without an error launches GameRoomLauncher.reconnectActivity with
 * the returned rid and the requested game type.
 */
package com.talvavia.werewolfkill.view.roomhall.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.ui.dialog.listener.OnConfirmListener
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.base.BaseSheetDialog
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.databinding.AvalonBottomDialogBinding
import com.talvavia.werewolfkill.network.errorhandler.RealNameAuthErrorHandler
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import kotlin.jvm.internal.Ref
import org.cocos2dx.javascript.BombCatRoomManager

class AvalonCreateOrMatchDialog(
    private val activity: BaseActivity,
    private val createMode: Boolean
) : BaseSheetDialog(activity) {

    /**
     * Assigned in initViews. onCreate reads it right after super.onCreate, so it must be set by
     * then, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AvalonBottomDialogBinding

    /**
     * Passed to CmdGenerator as the request source: this one by every create path, matchSource by
     * every match path.
     */
    private val createSource = "avalon_create"
    private val matchSource = "avalon_match"

    /**
     * The request goes out only from inside the runIfRealNameVerified callback, so this code sends
     * nothing when that callback is not run.
     */
    private fun createRoom(source: String, gameType: Int) {
        RealNameAuthErrorHandler.runIfRealNameVerified(activity) {
            sendCreateRequest(gameType, source)
        }
    }

    private fun matchRoom(source: String, gameType: Int) {
        RealNameAuthErrorHandler.runIfRealNameVerified(activity) {
            sendMatchRequest(gameType, source)
        }
    }

    private fun sendCreateRequest(gameType: Int, source: String) {

        // Boxes the requested type for the anonymous listener. It is never changed afterwards, so
        // the reply launches the same type that was asked for.
        val finalGameType = Ref.IntRef()
        finalGameType.element = gameType

        SocketInstance.getInstance().sendRequest(
            CmdGenerator.createRoomWithSource(gameType, source),
            "REQUEST_TAG_ROOM_HALL",
            object : CmdListener<AbsCmdInBody> {
                // Returns true on both branches. Errors go to GameRoomLauncher.handleEnterError,
                // unlike the match path, which only shows a toast.
                override fun onCommand(
                    commandIn: CommandIn?,
                    absCmdInBody: AbsCmdInBody?,
                    cmdInError: CmdInError?
                ): Boolean {
                    if (cmdInError != null) {
                        GameRoomLauncher.handleEnterError(cmdInError)
                    } else {
                        // The room is launched from the activity given to the constructor, not
                        // from the sheet's context.
                        GameRoomLauncher.reconnectActivity(activity, absCmdInBody!!.rid, finalGameType.element)
                    }
                    return true
                }
            })
    }

    private fun sendMatchRequest(gameType: Int, source: String) {
        val finalGameType = Ref.IntRef()
        finalGameType.element = gameType
        SocketInstance.getInstance().sendRequest(
            CmdGenerator.joinGameRequest(
                gameType,
                false,
                source
            ), "REQUEST_TAG_ROOM_HALL", object : CmdListener<AbsCmdInBody> {
                // Also returns true in both branches. On success it launches the room from the
                // dialog's context rather than from the activity field.
                override fun onCommand(
                    commandIn: CommandIn?,
                    body: AbsCmdInBody?,
                    cmdError: CmdInError?
                ): Boolean {
                    if (cmdError != null) {
                        ToastUtil.show2(cmdError.errStr)
                    } else {
                        GameRoomLauncher.reconnectActivity(context, body!!.rid, finalGameType.element)
                    }
                    return true
                }
            }
        )
    }

    private fun onCreateClick(view: View) {
        dismissAndCreate(createSource, GameType.AVALON_FAST.server_type_value)
    }

    private fun onNormalCreateClick(view: View) {
        dismissAndCreate(createSource, GameType.AVALON_NORMAL.server_type_value)
    }

    private fun onMatchClick(view: View) {
        dismissAndMatch(matchSource, GameType.AVALON_FAST.server_type_value)
    }

    private fun onNormalMatchClick(view: View) {
        dismissAndMatch(matchSource, GameType.AVALON_NORMAL.server_type_value)
    }

    private fun dismissAndCreate(source: String, gameType: Int) {
        // Dismissing first means the sheet is already closed when a later gate blocks the request
        // or the user cancels the confirm dialog.
        this.dismiss()
        checkAndCreate(source, gameType)
    }

    private fun dismissAndMatch(source: String, gameType: Int) {
        this.dismiss()
        checkAndMatch(source, gameType)
    }

    private fun checkAndCreate(source: String, gameType: Int) {
        // When isCocosRelese is false, a toast is shown and neither room leaving nor any request
        // takes place.
        if (!BombCatRoomManager.getInstance().isCocosRelese) {
            ToastUtil.showById(R.string.bomb_cat_in_room_game)
            return
        }
        // Still in a voice room: confirm leaving it before creating
        if (VoiceRoomEngine.instance().engineState.value.isInRoom()) {
            getConfirmDialog {
                // If the voice room may not be left, the confirm action ends here: the user stays
                // in the voice room and no create request is sent.
                if (!VoiceRoomEngine.instance().checkCanLeave()) return@getConfirmDialog
                VoiceRoomEngine.instance().leaveRoom()
                createRoom(source, gameType)
            }.show()
        } else {
            val roomRid = TorviNoRoomViewModel.instance.rid
            // A positive rid means a blood tower room is held. The request waits until quitRoom
            // calls back.
            if (roomRid > 0) {
                // Leave the blood tower room first, then continue
                TorviNoRoomViewModel.instance.quitRoom { createRoom(source, gameType) }
            } else {
                createRoom(source, gameType)
            }
        }
    }

    /**
     * Mirrors checkAndCreate step for step, but ends in matchRoom.
     */
    private fun checkAndMatch(source: String, gameType: Int) {
        if (!BombCatRoomManager.getInstance().isCocosRelese) {
            ToastUtil.showById(R.string.bomb_cat_in_room_game)
            return
        }
        // Still in a voice room: confirm leaving it before matching
        if (VoiceRoomEngine.instance().engineState.value.isInRoom()) {
            getConfirmDialog {
                // Same guard as on the create path: no leave and no match request when
                // checkCanLeave is false.
                if (!VoiceRoomEngine.instance().checkCanLeave()) return@getConfirmDialog
                VoiceRoomEngine.instance().leaveRoom()
                matchRoom(source, gameType)
            }.show()
        } else {
            val roomRid = TorviNoRoomViewModel.instance.rid
            if (roomRid > 0) {
                // Leave the blood tower room first, then continue
                TorviNoRoomViewModel.instance.quitRoom { matchRoom(source, gameType) }
            } else {
                matchRoom(source, gameType)
            }
        }
    }

    /**
     * confirmAction runs only from the confirm button. Cancel just closes the dialog, so nothing
     * further happens. The dialog is attached to ActivityHelper.getCurrentActivity() rather than
     * the constructor's activity, because this sheet has already been dismissed by then.
     */
    private fun getConfirmDialog(confirmAction: Runnable): MessageDialog {
        val config = MessageDialog.Config().apply {
            showCancel = true
            confirmText = ResUtil.getString(R.string.confirm)
            cancelText = ResUtil.getString(R.string.cancel)
            title = ResUtil.getString(R.string.voicechat_message_title)
            message = ResUtil.getString(R.string.avalon_match_leave_message)
            confirmListener = OnConfirmListener { confirmAction.run() }
        }
        return MessageDialog(ActivityHelper.getCurrentActivity(), config)
    }

    override fun getDimAmount(): Float {
        return 0.7f
    }

    override fun initViews() {
        // Inflated without a parent and then added to the base layout's contentLayout, so the base
        // sheet's frame and the background set below wrap it.
        binding = AvalonBottomDialogBinding.inflate(LayoutInflater.from(context))
        val container = baseBinding.contentLayout
        container.addView(binding.root)
        baseBinding.root.setBackgroundResource(R.drawable.avalon_create_or_match_dialog_root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In create mode, imvFast maps to AVALON_FAST and imvNormal to AVALON_NORMAL, both through
        // dismissAndCreate. The return keeps the match bindings below from replacing these
        // listeners.
        if (this.createMode) {
            binding.tvTitle.setText(ResUtil.getString(R.string.avalon_setting_near_3))
            binding.imvFast.setOnClickListener { this.onCreateClick(it) }
            binding.imvNormal.setOnClickListener { this.onNormalCreateClick(it) }
            return
        }
        // In match mode, the same two buttons map to the same two game types, but through
        // dismissAndMatch and matchSource.
        binding.tvTitle.setText(ResUtil.getString(R.string.avalon_start_game_right_now))
        binding.imvFast.setOnClickListener { this.onMatchClick(it) }
        binding.imvNormal.setOnClickListener { this.onNormalMatchClick(it) }
    }
}
