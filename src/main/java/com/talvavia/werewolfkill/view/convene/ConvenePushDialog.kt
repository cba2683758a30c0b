package com.talvavia.werewolfkill.view.convene

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.network.base.ApiHelper
import com.talvavia.network.bean.BaseResponse
import com.talvavia.network.errorhandler.exception.NetworkThrowable
import com.talvavia.network.observer.BaseAutoObserver
import com.talvavia.ui.dialog.MessageDialog
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.app.GlobalConfig
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.common.activity.ActivityHelper
import com.talvavia.werewolfkill.databinding.ConvenePushDialogLayoutBinding
import com.talvavia.werewolfkill.network.WKNetWorkApi
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2026_ConvenePushInfo
import com.talvavia.werewolfkill.util.StoryTellerHelper
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity
import com.talvavia.werewolfkill.view.gameroom.model.GameType
import com.talvavia.werewolfkill.view.main.social.bean.EnterRoomBuilder
import com.talvavia.werewolfkill.view.main.social.bean.RoomType
import com.talvavia.werewolfkill.view.profile.UserProfileActivity
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine

/**
 * Dialog for an incoming convene push. The user's accept or refuse answer is sent to the server,
 * together with the "never remind" checkbox state.
 */
class ConvenePushDialog(context: Context, val convenePushInfo: CMD_2026_ConvenePushInfo) : BaseAppCompatDialog(context) {

    private lateinit var binding:ConvenePushDialogLayoutBinding

    private fun initEvent(){
        binding.convenePushDialogRefuse.setOnClickListener(this::onRefuseClick)
        binding.convenePushDialogConfirm.setOnClickListener(this::onConfirmClick)
        binding.convenePushDialogAvatar.setOnClickListener(this::onAvatarClick)
    }
    private fun onRefuseClick(v: View){
        request(false,binding.convenePushDialogNever.isChecked)
    }
    private fun onConfirmClick(v:View){
        // checkInRoom returns true when it takes over: a prompt, a room quit or a toast. The
        // request then goes through nextAction, whose flag becomes clickInRoom. When it returns
        // false, the request is sent at once.
        if (!checkInRoom(convenePushInfo.rid){
                request(true,binding.convenePushDialogNever.isChecked,it)
            }){
            request(true,binding.convenePushDialogNever.isChecked)
        }
    }
    private fun onAvatarClick(v: View){
        convenePushInfo.userInfo?.let {
            UserProfileActivity.start(context,it.uid)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConvenePushDialogLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Back and outside taps are ignored, so the dialog closes only through a server reply to
        // refuse or confirm.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        bindData()
        initEvent()
    }
    private fun bindData(){
        val userInfo:CMD_2026_ConvenePushInfo.UserInfo? = convenePushInfo.userInfo
        val noticeInfo:CMD_2026_ConvenePushInfo.NoticeInfo? = convenePushInfo.noticeInfo
        if (userInfo != null){
            binding.convenePushDialogAvatar.showAvatar(userInfo.avatar,userInfo.currentAvatar)
            binding.convenePushDialogName.text = userInfo.nickname

            // 判断是否显示说书人等级icon
            // 血染钟楼或党狼游戏 - 显示说书人等级icon
            if (GameType.isTorviNo(convenePushInfo.gameType) || GameType.isPartyWolf(convenePushInfo.gameType)) {
                val level = userInfo.storytellerLevel

                // 绑定说书人等级icon
                val hasIcon = StoryTellerHelper.bindStoryTellerIcon(level, binding.hostLevelIcon)

                if (hasIcon) {
                    // 有等级icon，显示icon，隐藏身份文本
                    binding.hostLevelIcon.visibility = View.VISIBLE
                    binding.hostRoleTv.visibility = View.GONE
                } else {
                    // 无等级icon，显示身份文本，隐藏icon
                    binding.hostLevelIcon.visibility = View.GONE
                    binding.hostRoleTv.visibility = View.VISIBLE
                }
            } else {
                // 非血染钟楼和党狼 - 隐藏所有说书人相关UI
                binding.hostLevelIcon.visibility = View.GONE
                binding.hostRoleTv.visibility = View.GONE
            }
        }
        // Without noticeInfo, the tips text keeps its layout default.
        if (noticeInfo != null){
            binding.convenePushDialogTips.text = noticeInfo.big
        }
    }

    /**
     * @param enter 是否进入房间
     * @param neverRemind 不再提示
     * @param clickInRoom 是否要离开当前房间
     */
    private fun request(enter: Boolean,neverRemind:Boolean,clickInRoom:Boolean = false){
        val observable = WKNetWorkApi.getUserService().convenePopupsRecord(enter,neverRemind)
        ApiHelper.request(observable, object : BaseAutoObserver<BaseResponse<Void>>(disposables){
            override fun onSuccess(data: BaseResponse<Void>?) {
                if (enter){
                    // clickInRoom means a game room must be closed first. The convened room is
                    // opened only if that room is still active.
                    if (clickInRoom){
                        val gameRoom = ActivityHelper.getGameRoomActivity()
                        if (GameRoomActivity.roomActive && gameRoom != null && gameRoom is GameRoomActivity){
                            gameRoom.finish()
                            // 打开召唤房间
                            ThreadUtil.runOnMainThreadDelayed(200){
                                enterConvenedRoom()
                            }
                        }
                    } else{
                        // 打开召唤房间
                        RoomType.enterRoom(EnterRoomBuilder.Companion.create(context).withRoomId(convenePushInfo.rid))
                    }

                }
                // Dismissed only on success. onFailure does nothing, so the dialog stays open for
                // another try.
                dismiss()
            }

            override fun onFailure(ex: NetworkThrowable?) {

            }
        })
    }

    /**
     * 跳转到被召唤的房间
     */
    private fun enterConvenedRoom(){
        // If there is no current activity, nothing is entered.
        ActivityHelper.getCurrentActivity()?.let {
            RoomType.enterRoom(EnterRoomBuilder.Companion.create(it).withRoomId(convenePushInfo.rid))
        }
    }

    /**
     * Checks are made in order: voice room, then blood tower room, then game room. Returns false
     * only when the user is in none of them. The Boolean passed to nextAction is true when a game
     * room must be finished after the server accepts.
     */
    private fun checkInRoom(rid:Long, nextAction: (Boolean) -> Unit): Boolean {
        val voiceRoomState = VoiceRoomEngine.instance().engineState.value
        // 当前在语音房间中
        if (voiceRoomState.isInRoom()) {
            val config = MessageDialog.Config()
            config.showCancel = true
            config.confirmText = ResUtil.getString(R.string.layer_leave)
            config.cancelText = ResUtil.getString(R.string.cancel)
            config.title = ResUtil.getString(R.string.voice_leave_room_alert)
            config.message = ResUtil.getString(R.string.voice_room_warning_inner_room)
            config.confirmListener = {
                // 确认后退出语音房间并回调
                leaveRoomThen(nextAction)
            }
            val dialog = MessageDialog(ActivityHelper.getCurrentActivity(), config)
            dialog.show()
            return true
        }

        // 在血染钟楼房间里
        if (TorviNoRoomViewModel.instance.rid > 0) {
            // 当前不在这个房间
            if (TorviNoRoomViewModel.instance.rid != rid) {
                // 退出当前房间后进入响应房间
                TorviNoRoomViewModel.instance.quitRoom(true){
                    // The blood tower room has already been quit, so false is passed and the
                    // convened room is entered directly.
                    nextAction.invoke(false)
                }
            }else{
                // 同一个房间，直接提示，不透传
                ToastUtil.showById(R.string.already_in_this_room)
            }
            // Returns true in both branches. In the same room, no response is sent at all.
            return true
        }

        val currentActive = ActivityHelper.getGameRoomActivity()

        if (GameRoomActivity.roomActive && currentActive != null && currentActive is GameRoomActivity) {
            // 当前在游戏房间中
            if (currentActive.isGameBlockingExit()){
                val config = MessageDialog.Config()
                config.showCancel = true
                config.confirmText = ResUtil.getString(R.string.layer_leave)
                config.cancelText = ResUtil.getString(R.string.cancel)
                config.title = ResUtil.getString(R.string.voice_leave_room_alert)
                config.message = ResUtil.getString(R.string.join_voice_room_msg)
                config.confirmListener = {
                    // 确认后回调，请求成功后先关闭当前游戏房间再进房
                    confirmThen(nextAction)
                }
                // Confirming passes true through confirmThen, so the game room is finished only
                // after the server accepts.
                val dialog = MessageDialog(context, config)
                dialog.show()
            }else{
                if (GlobalConfig.isDebug()) {
                    ToastUtil.show(ResUtil.getFormattedString(R.string.quit_room_when_game_started,"..."))
                }
            }


            return true
        }
        return false
    }
    // 能离开时退出语音房间并回调
    private fun leaveRoomThen(function: (Boolean) -> Unit) {
        // If leaving is not allowed, nextAction is never called and no response is sent.
        if (VoiceRoomEngine.instance().checkCanLeave()){
            VoiceRoomEngine.instance().leaveRoom()
            function.invoke(false)
        }


    }

    private fun confirmThen(function: (Boolean) -> Unit) {
        function.invoke(true)
    }
    override fun getDimAmount(): Float {
        return 0.7f
    }
}
