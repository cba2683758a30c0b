/*
 * Floating-window provider for voice rooms, Torvi rooms and hung-up bomb cat games. It registers
 * on EventBus when built and unregisters in onDetach, and reacts to exit and update events.
 * getRoomInfo checks the sources in the same order as shouldShow. enterRoom and exitRoom route by
 * roomType: -100 means voice room, and every other type is a game. Both do nothing but show a
 * toast when the socket is disconnected.
 */
package com.talvavia.werewolfkill.base.floating

import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.ui.dialog.MessageDialogNew
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomLauncher
import com.talvavia.werewolfkill.view.main.social.bean.RoomType
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomLauncher
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import org.cocos2dx.javascript.BombCatRoomManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomFloatingProvider(
    private val activity: BaseActivity,
    private val floatInterface: FloatInterface
) : BaseFloatingProvider(activity, floatInterface) {

    init {
        // Every instance must later get onDetach; otherwise EventBus keeps a reference to it and
        // its activity.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }


    /**
     * 需要显示浮窗的情况：
     * 1. 语音房
     * 2. 血塔
     * 3. 炸弹猫
     */
    override fun shouldShow(): Boolean {
        val voiceRoomId = VoiceRoomEngine.instance().roomId
        val rid = TorviNoRoomViewModel.instance.rid
        val isBatCatGaming = BombCatRoomManager.getInstance().isHangUp()
        // Returns true only if the activity passes the check and at least one of the three sources
        // is active.
        return isActivityValid() && (voiceRoomId > 0 || rid > 0 || isBatCatGaming)
    }

    /**
     * Because of the else-if chain, only the first active source is looked at. If the voice room
     * id is positive but its info is still null, the result is null even when another source is
     * active.
     */
    override fun getRoomInfo(): FloatRoomInfo? {
        // 语音房
        val voiceRoomId = VoiceRoomEngine.instance().roomId
        if (voiceRoomId > 0) {
            val cmd3002 = VoiceRoomEngine.instance().roomInfo.first
            if (cmd3002 != null) {
                return FloatRoomInfo(
                    rid = cmd3002.rid,
                    ownerUid = VoiceRoomEngine.instance().getHostUid(),
                    cover = cmd3002.cover,
                    name = cmd3002.name,
                    peopleCount = VoiceRoomEngine.instance().seatPlayers.value.size + VoiceRoomEngine.instance().seatCount.value,
                    roomType = -100,
                    privateType = cmd3002.chartered_room_type,
                )
            }
        }
        // 血塔
        else if (TorviNoRoomViewModel.instance.rid > 0) {
            val simpleInfo = TorviNoRoomViewModel.instance.roomInfo.value
            if (simpleInfo != null) {
                return FloatRoomInfo(
                    rid = simpleInfo.rid,
                    ownerUid = simpleInfo.roomOwnerId,
                    cover = simpleInfo.roomCover,
                    name = simpleInfo.roomName,
                    peopleCount = simpleInfo.roomUserNum,
                    roomType = simpleInfo.gameType,
                    privateType = simpleInfo.charteredRoomType,
                )
            }
        }
        // 炸弹猫
        else if (BombCatRoomManager.getInstance().isHangUp()) {
            // The bomb cat manager gives no owner or head count, so both are 0.
            return FloatRoomInfo(
                rid = BombCatRoomManager.getInstance().rid,
                ownerUid = 0,
                cover = BombCatRoomManager.getInstance().roomCover,
                name = BombCatRoomManager.getInstance().roomName,
                peopleCount = 0,
                roomType = 2100,
                privateType = 0,
            )
        }
        return null
    }

    override fun enterRoom() {
        if (!SocketInstance.getInstance().isConnected()) {
            ToastUtil.showById(R.string.net_error)
            return
        }
        // If there is no room info, the call returns without any message.
        val roomInfo = getRoomInfo() ?: return
        // Only -100 takes the voice path, so 2100 and all Torvi game types go to enterGameRoom.
        if (roomInfo.roomType == -100) enterVoiceRoom(roomInfo) else enterGameRoom(roomInfo)
    }

    // 语音房进房
    private fun enterVoiceRoom(floatRoomInfo: FloatRoomInfo) {
        VoiceRoomLauncher.enterVoiceRoomActivity(activity)
    }

    // 游戏房进房
    private fun enterGameRoom(floatRoomInfo: FloatRoomInfo) {
        // Special-range types go to the bomb cat launcher with only the rid set. Other types open
        // the Torvi or game room by type and rid.
        if (RoomType.isSpecialRange(floatRoomInfo.roomType))
            GameRoomLauncher.launchBombCat(activity, floatRoomInfo.rid, "", 0, "")
        else
            GameRoomLauncher.openTorviNoOrGameRoom(activity, floatRoomInfo.roomType, floatRoomInfo.rid)
    }

    override fun exitRoom() {
        if (!SocketInstance.getInstance().isConnected()) {
            ToastUtil.showById(R.string.net_error)
            return
        }
        val roomInfo = getRoomInfo() ?: return
        if (roomInfo.roomType == -100) confirmLeaveVoiceRoom(roomInfo) else exitGame(roomInfo)
    }

    private fun confirmLeaveVoiceRoom(roomInfo: FloatRoomInfo) {
        // If the engine says the user cannot leave, no dialog is shown.
        if (!VoiceRoomEngine.instance().checkCanLeave()) return
        // 弹窗确认
        val config = MessageDialogNew.Config().apply {
            showCancel = true
            confirmText = ResUtil.getString(R.string.dialog_sure)
            cancelText = ResUtil.getString(R.string.dialog_cancel)
            title = ResUtil.getString(R.string.voice_confirm_create)
            message = ResUtil.getString(R.string.voice_will_destroy)
            // The room is left only on confirm; cancel does nothing.
            confirmListener = { VoiceRoomEngine.instance().leaveRoom() }
        }
        // The dialog is shown on ActivityHelper's current activity, not the activity this provider
        // holds.
        MessageDialogNew(ActivityHelper.getCurrentActivity(), config).show()
    }


    private fun exitGame(floatRoomInfo: FloatRoomInfo) {
        if (RoomType.isSpecialRange(floatRoomInfo.roomType)) {
            // This uses the same isSpecialRange split as enterGameRoom, so entering and exiting
            // reach the same manager.
            BombCatRoomManager.getInstance().nativeExitRoom()
        } else {
            TorviNoRoomViewModel.instance.quitRoom()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomExit(event: FloatRoomExitEvent) {
        // Hides the float for any exit event, whatever its rid.
        hideFloat()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomInfoUpdate(event: FloatUpdateEvent) {
        // Re-checks every source. For example, after leaving a voice room (roomId 0) while bomb
        // cat is hung up, the float switches to bomb cat info.
        if (shouldShow()) {
            showFloat()
        } else {
            hideFloat()
        }
    }


}
