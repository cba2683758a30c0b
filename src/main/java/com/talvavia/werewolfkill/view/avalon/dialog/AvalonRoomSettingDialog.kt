/*
 * Shows and edits the settings of an Avalon room: its name, auto-stand, forbidden chat, public
 * visibility and game mode. The three switches start from activity.roomInfo, and each change sends
 * a socket request whose listener can flip the switch back through a revert helper. The name field
 * and mode label come from the view model's room-info LiveData, which is observed only while the
 * dialog is attached to a window. On dismiss, the name is sent only for the room owner, and the
 * mode label opens AvalonSelectTypeDialog only for the owner.
 */
package com.talvavia.werewolfkill.view.avalon.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.lib.baseutil.ThreadUtil
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.base.BaseAppCompatDialog
import com.talvavia.werewolfkill.databinding.AvalonRoomSettingDialogBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError
import com.talvavia.werewolfkill.socket.cmd.bean.model.PrivateTypeEnum
import com.talvavia.werewolfkill.socket.core.SocketInstance
import com.talvavia.werewolfkill.socket.core.`in`.CommandIn
import com.talvavia.werewolfkill.socket.listener.CmdListener
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.bean.AvalonRoomInfo
import com.talvavia.werewolfkill.view.gameroom.model.GameType

/**
 * 房间设置 dialog （修改房间名、公开、对局模式）
 */
internal class AvalonRoomSettingDialog(val activity: AvalonRoomActivity) : BaseAppCompatDialog(activity), View.OnClickListener {

    /**
     * Assigned in onCreate, and every other method reads it, so none of them may run before
     * onCreate.
     */
    private lateinit var binding: AvalonRoomSettingDialogBinding

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * Kept as a field so that onDetachedFromWindow removes the same instance it registered. It
     * only relabels the game mode, so room-info updates never overwrite a name the user is typing.
     */
    private val roomInfoObserver = Observer<AvalonRoomInfo> { updateRoomType(it) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The activity is the lifecycle owner, and it outlives this dialog. That is why the
        // observer must be removed by hand on detach, or it would keep updating a closed dialog.
        activity.viewModel.roomInfoLiveData.observe(activity, roomInfoObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.viewModel.roomInfoLiveData.removeObserver(roomInfoObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(AvalonRoomSettingDialogBinding::class.java)
        setContentView(binding.getRoot())
        binding.getRoot().setOnClickListener(this)

        // The name is saved when the dialog closes, not while typing. Non-owners send nothing. A
        // name made only of spaces, such as "   ", fails isNotBlank and is not sent. Any other
        // text is sent untrimmed.
        setOnDismissListener {
            // 关闭弹框时，如果是房主且房间名不为空 则发送名称到服务器
            if (activity.viewModel.isRoomOwner()) {
                if (binding.roomName.getText().toString().isNotBlank()) {
                    activity.viewModel.modifyRoomName(binding.roomName.getText().toString())
                }
            }

        }

        binding.tvTitle.setText(R.string.roomset)

        // When the field gains focus, the cursor moves to the end of the text.
        binding.roomName.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                ThreadUtil.runOnMainThread {
                    val ed = binding.roomName.getText()
                    binding.roomName.setSelection(ed.length)
                }
            }
        }

        binding.tvRoomType.setOnClickListener(this)
        binding.layoutRoomType.visibility = View.VISIBLE

        binding.closeIcon.setOnClickListener(this)

        // The switch is on only when outTimeOption is 0. If activity.roomInfo is null, the
        // comparison is false and the switch starts off.
        binding.switchAutoStand.setChecked(activity.roomInfo?.outTimeOption == 0)
        // The listener is attached after setChecked, so setting the starting state does not send a
        // request.
        binding.switchAutoStand.setOnCheckedChangeListener(this.onCheckedChangeListenerAutoStand)

        binding.switchForbiddenChat.setChecked(activity.roomInfo?.avalonForbiddenChat == true)
        binding.switchForbiddenChat.setOnCheckedChangeListener(this.onCheckedChangeListenerForbiddenChat)

        // The switch is on only when privateType equals the server value for TypePublic. A null
        // roomInfo leaves it off.
        binding.switchPublic.isChecked = activity.roomInfo?.privateType == PrivateTypeEnum.TypePublic.server_value
        binding.switchPublic.setOnCheckedChangeListener(this.onCheckedChangeListenerRoomPublic)

        // Fills the name and mode label from the LiveData's current value. If there is no value
        // yet, the name keeps its layout default until the observer runs.
        activity.viewModel.roomInfoLiveData.value?.let { refreshRoomInfo(it) }
    }

    /**
     * Puts the room name in the field and moves the cursor to the end, then refreshes the mode
     * label.
     */
    private fun refreshRoomInfo(roomInfo: AvalonRoomInfo) {
        binding.roomName.setText(roomInfo.roomName)
        binding.roomName.setSelection(binding.roomName.getText().length)
        updateRoomType(roomInfo)
    }

    /**
     * Sends outTimeOption 0 when the switch is turned on and 1 when it is turned off, together
     * with the room's current game type.
     */
    private val onCheckedChangeListenerAutoStand = object : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {

            // 开关打开对应 outTimeOption 为 0
            val outCmd = CmdGenerator.setGameMode(if (isChecked) 0 else 1, GameType.find(activity.roomInfo?.gameType
                ?: GameType.AVALON_FAST.server_type_value))

            SocketInstance.getInstance().sendRequest(outCmd, "REQUEST_TAG_GAME", object : CmdListener<AbsCmdInBody> {
                override fun onDone() {
                    revertAutoStandSwitch(button)
                    ToastUtil.showById(R.string.modify_success)
                }

                // An error restores the switch to its state before the tap and shows the server's
                // error text.
                override fun onCommand(cmdOutId: CommandIn?, data: AbsCmdInBody?, error: CmdInError?): Boolean {
                    return if (error != null) {
                        revertAutoStandSwitch(button)
                        error?.let {
                            ToastUtil.show2(it.errStr)
                        }
                        false
                    } else {
                        false
                    }
                }
            })
        }
    }

    /**
     * Detaching the listener before flipping the switch keeps the flip from reaching
     * onCheckedChanged and sending a second request. The listener is re-attached afterwards.
     */
    fun revertAutoStandSwitch(button: CompoundButton) {
        binding.switchAutoStand.setOnCheckedChangeListener(null)
        button.isChecked = !button.isChecked
        binding.switchAutoStand.setOnCheckedChangeListener(this@AvalonRoomSettingDialog.onCheckedChangeListenerAutoStand)
    }

    private val onCheckedChangeListenerForbiddenChat = object : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            // The new checked state is passed directly to setAccountOpenThree.
            val outCmd = CmdGenerator.setAccountOpenThree(isChecked)
            SocketInstance.getInstance().sendRequest(outCmd, "REQUEST_TAG_AVALON", object : CmdListener<AbsCmdInBody> {
                override fun onDone() {
                    revertForbiddenChatSwitch(button)
                    ToastUtil.showById(R.string.modify_success)
                }

                override fun onCommand(cmdOutId: CommandIn?, data: AbsCmdInBody?, error: CmdInError?): Boolean {
                    return if (error != null) {
                        revertForbiddenChatSwitch(button)
                        ToastUtil.show2(error.errStr)
                        true
                    } else {
                        true
                    }
                }
            })
        }

    }

    /**
     * Flips the forbidden-chat switch without sending a request, the same way
     * revertAutoStandSwitch does.
     */
    fun revertForbiddenChatSwitch(button: CompoundButton) {
        binding.switchForbiddenChat.setOnCheckedChangeListener(null)
        button.isChecked = !button.isChecked
        binding.switchForbiddenChat.setOnCheckedChangeListener(this@AvalonRoomSettingDialog.onCheckedChangeListenerForbiddenChat)
    }

    private val onCheckedChangeListenerRoomPublic = object : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            // The value is inverted: turning the public switch on sends false, and turning it off
            // sends true.
            val outCmd = CmdGenerator.setPrivateType(UserInfoProvider.getInstance().getUid(), !isChecked)

            SocketInstance.getInstance().sendRequest(
                    outCmd, "REQUEST_TAG_GAME",
                    object : CmdListener<AbsCmdInBody> {
                        override fun onDone() {
                            revertPublicSwitch(button)
                            ToastUtil.showById(R.string.modify_success)
                        }

                        override fun onCommand(cmdOutId: CommandIn?, data: AbsCmdInBody?, error: CmdInError?): Boolean {
                            return if (error != null) {
                                revertPublicSwitch(button)
                                error?.let {
                                    ToastUtil.show2(it.errStr)
                                }
                                false
                            } else {
                                false
                            }
                        }
                    }
            )
        }
    }

    /**
     * Flips the public switch without sending a request, the same way revertAutoStandSwitch does.
     */
    fun revertPublicSwitch(button: CompoundButton) {
        binding.switchPublic.setOnCheckedChangeListener(null)
        button.isChecked = !button.isChecked
        binding.switchPublic.setOnCheckedChangeListener(this@AvalonRoomSettingDialog.onCheckedChangeListenerRoomPublic)
    }

    /**
     * The root view has this listener from onCreate, so a tap on the root view closes the dialog
     * just like the close icon. A non-owner tapping the mode label gets no response.
     */
    override fun onClick(v: View?) {
        when {
            v === binding.getRoot() || v === binding.closeIcon -> dismiss()
            v === binding.tvRoomType -> if (activity.viewModel.isRoomOwner()) {
                showSelectTypeDialog()
            }
        }
    }

    /**
     * Only the fast and normal modes are mapped to a label and tint. Any other gameType leaves the
     * label unchanged.
     */
    private fun updateRoomType(roomInfo: AvalonRoomInfo) {
        if (roomInfo.gameType == GameType.AVALON_FAST.server_type_value) {
            binding.tvRoomType.setText(ResUtil.getString(R.string.products_avalon_qkms))
            binding.tvRoomType.setBackground(ResUtil.getMutatedTintedDrawable(R.drawable.bg_corner_20dp_33c, Color.parseColor("#633FC5")))
        } else if (roomInfo.gameType == GameType.AVALON_NORMAL.server_type_value) {
            binding.tvRoomType.setText(ResUtil.getString(R.string.products_avalon_zcms))
            binding.tvRoomType.setBackground(ResUtil.getMutatedTintedDrawable(R.drawable.bg_corner_20dp_33c, Color.parseColor("#39A87A")))
        }
    }

    /**
     * Each tap creates and shows a new mode dialog.
     */
    private fun showSelectTypeDialog() {
        AvalonSelectTypeDialog(activity).show()
    }

}
