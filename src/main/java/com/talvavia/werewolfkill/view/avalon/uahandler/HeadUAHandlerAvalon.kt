/*
 * Fills the Avalon room header from activity.roomInfo and routes taps on it. refresh() registers
 * the click targets. onStop() writes the room name, id, private icon and spectator count, and
 * shows the settings button only to the room owner. onClick() exits the room or opens the online
 * or settings dialog.
 */
package com.talvavia.werewolfkill.view.avalon.uahandler

import android.view.View
import com.talvavia.werewolfkill.databinding.AvalonRoomHeadBinding
import com.talvavia.werewolfkill.socket.cmd.bean.model.PrivateTypeEnum
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonOnlineDialog
import com.talvavia.werewolfkill.view.avalon.dialog.AvalonRoomSettingDialog

/**
 * Avalon 房间（上方布局）处理器
 */
class HeadUAHandlerAvalon(vra: AvalonRoomActivity) : UAHandlerAvalon<AvalonRoomActivity>(vra),
    View.OnClickListener {

    private val binding: AvalonRoomHeadBinding = activity.binding.headLayout

    override fun refresh() {
        binding.imgQuite.setOnClickListener(this)
        binding.tvOnlineNum.setOnClickListener(this)
        binding.ivRoomSetting.setOnClickListener(this)
    }

    override fun onStart() {}

    override fun onStop() {
        val roomInfo = activity.roomInfo
        // When roomInfo is null, the text fields keep their previous values, but the owner check
        // below still runs.
        if (roomInfo != null) {
            binding.tvRoomName.text = roomInfo.roomName

            //设置房间公开/私密
            binding.ivRoomPublic.visibility = if (roomInfo.privateType == PrivateTypeEnum.TypePrivate.server_value) View.VISIBLE else View.GONE

            binding.privateRoomImg.visibility = View.GONE
            binding.tvRoomId.text = roomInfo.rid.toString()
            // For example, 3 onlookers are shown as "3人观战".
            binding.tvOnlineNum.text = roomInfo.numOnlookers.toString() + "人观战"
        }

        if (activity.viewModel.isRoomOwner()) {
            binding.ivRoomSetting.visibility = View.VISIBLE
        } else {
            binding.ivRoomSetting.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        if (v === binding.imgQuite) {
            // The exit callback is empty, so nothing extra runs after exitRoom.
            activity.viewModel.exitRoom {}
        } else if (v === binding.tvOnlineNum) {
            AvalonOnlineDialog(activity).show()
        } else if (v === binding.ivRoomSetting) {
            AvalonRoomSettingDialog(activity).show()
        }
    }
}
