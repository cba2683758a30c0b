/*
 * Shows one floating card for a room, holding its cover, name, id and head count, through the
 * FloatWindow library, and keeps its state in a single shared instance. The call order is:
 * initFloatView inflates the view and wires its clicks, then setCallbacks supplies the handlers,
 * then showHungUp binds room data and builds the window. hideHungUp destroys the window. The
 * roomId and gameType saved when a room is bound are what a tap on the card hands to the enter
 * callback.
 */
package com.talvavia.werewolfkill.view.torvino

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.gson.annotations.SerializedName
import com.talvavia.werewolfkill.app.WKApplication
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils
import com.talvavia.werewolfkill.databinding.HungUpFloatViewBinding
import com.talvavia.werewolfkill.socket.log.WSLogUtil
import com.talvavia.werewolfkill.util.DeviceUtil
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity
import com.yhao.floatwindow.FloatWindow
import com.yhao.floatwindow.ViewStateListenerAdapter

class HungUpManager_NEW private constructor() {
    private var binding: HungUpFloatViewBinding? = null
    private var roomId: Long= 0L

    data class SimpleRoomInfo(
        @SerializedName("rid") val rid: Long = 0,
        @SerializedName("gameType") val gameType: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("cover") val cover: String = "",
        @SerializedName("peopleCount") val peopleCount: Int = 0
    )


    companion object {
        val instance: HungUpManager_NEW = HungUpManager_NEW()
    }

    private fun setupListeners(binding: HungUpFloatViewBinding) {
        binding.imgPower.setOnClickListener {
            closeBlock?.invoke()
        }
        // roomId and gameType are read when the tap happens, so they always reflect the most
        // recent bindRoomInfo call.
        binding.root.setOnClickListener {v->
            enterBlock?.invoke(roomId, gameType, v.context)
        }
    }

    /**
     * 重置数据和状态的方法
     */
    fun reset() {
        // 清理房间信息
        roomId = 0
        gameType = 0

        // After reset and without a new initFloatView, showHungUp would hit binding!! with null
        // and throw.
        binding = null

        // 清空回调
        closeBlock = null
        enterBlock = null
    }

    fun hideHungUp() {
        // 悬浮窗不存在时无需隐藏
        if (FloatWindow.get() == null) {
            return
        }
        try {
            // The flag is cleared before destroy, so it reads false even when destroy throws.
            showing = false
            FloatWindow.destroy()
        } catch (e: Exception) {
            WSLogUtil.logError("hideHungUp error! " + e.message)
        }
    }

    fun initFloatView() {
        // 强制悬浮窗先被清理掉, 以下操作在清理后
        hideHungUp()
        // reset also clears both callbacks, so setCallbacks must be called after initFloatView,
        // not before.
        reset()

        this.binding = HungUpFloatViewBinding.inflate(LayoutInflater.from(WKApplication.getInstance()))
        this.binding?.let { this.setupListeners(it) }
    }


    // 检查房间ID是否有效且与当前房间匹配
    fun isCurrentRoom(id: Long): Boolean {
        // Requiring id > 0 means a reset state never matches; for example, roomId 0 with id 0
        // returns false.
        return id > 0 && id == roomId
    }

    private var gameType = 0

    private var showing = false

    fun isShowing(): Boolean {
        return showing
    }

    private var closeBlock: (() -> Unit)? = null
    private var enterBlock: ((Long, Int, Context) -> Unit)? = null

    fun setCallbacks(closeBlock: () -> Unit, enterBlock: (Long, Int, Context) -> Unit) {

        this.closeBlock = closeBlock
        this.enterBlock = enterBlock
    }

    fun showHungUp(roomInfo: SimpleRoomInfo) {

        // Rebinding happens on every call, so a window that is already visible gets its texts and
        // cover updated in place.
        bindRoomInfo(roomInfo)

        showing = true
        // The window is built only once; later calls skip this block and only rebind. binding must
        // be non-null here, which means initFloatView has to run first.
        if (FloatWindow.get() == null) {  //当前是否初始化了悬浮窗

            FloatWindow.with(WKApplication.getInstance()).setView(binding!!.root)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewStateListener(object : ViewStateListenerAdapter() {
                    override fun onPositionUpdate(x: Int, y: Int) {
                        super.onPositionUpdate(x, y)
                        if (FloatWindow.get() != null) {
                            // Only y at or below 0, or at or above 90% of DeviceUtil.screenHeight, is
                            // handled; e.g. with 2000 the upper limit is 1800.
                            if (y <= 0) {
                                // Dragging past the top edge snaps the card back to y = 0.
                                FloatWindow.get().updateY(0)
                            }
                            else if (y >= DeviceUtil.screenHeight * 0.9f) {
                                FloatWindow.get().updateY(1, 0.9f)
                            }
                        }
                    }
                })
                .setX(0)
                .setY((DeviceUtil.screenHeight * 0.2f).toInt())
                .setDesktopShow(true).setMoveType(3).setFilter(false, VoiceRoomActivity::class.java, TorviNoRoomActivity::class.java).build()
        }
    }

    private fun bindRoomInfo(roomInfo: SimpleRoomInfo) {
        roomId = roomInfo.rid
        gameType = roomInfo.gameType

        // 检查binding是否有效
        binding?.let { bind ->

            // Use ImageLoadUtils to load cover
            ImageLoadUtils.loadImage(roomInfo.cover, bind.imgOwnerAvatar)

            bind.tvRoomName.text = roomInfo.name
            bind.tvRid.text = roomInfo.rid.toString()
            bind.tvPeopleCount.text = roomInfo.peopleCount.toString()
        }
    }
}
