/*
 * Shows family tasks in a RecyclerView. The adapter builds one holder per item binding and gives
 * each holder the callback it was built with. Each holder fills in the title, with optional
 * progress, the reward text and the action button from a FamilyTaskLocalInfo. A button tap on a
 * check-in link reports true to the callback. A tap on any other link opens it only when no game
 * or voice room is active.
 */
package com.talvavia.werewolfkill.view.family.task

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvavia.lib.baseutil.ToastUtil
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter
import com.talvavia.werewolfkill.common.webprotocol.JumpProtocol
import com.talvavia.werewolfkill.common.webprotocol.helper.JumpHelper
import com.talvavia.werewolfkill.databinding.FamilyTaskItemLayoutBinding
import com.talvavia.werewolfkill.provider.GlobalDataProvider
import com.talvavia.werewolfkill.view.avalon.AvalonRoomActivity
import com.talvavia.werewolfkill.view.torvino.TorviNoRoomActivity
import com.talvavia.werewolfkill.view.torvino.vm.TorviNoRoomViewModel
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity
import com.talvavia.werewolfkill.view.voiceroom.engine.EngineState
import com.talvavia.werewolfkill.view.voiceroom.engine.VoiceRoomEngine
import org.cocos2dx.javascript.BombCatRoomManager

/**
 * jumpCallBack reaches every holder, but only the check-in branch calls it, and always with true.
 */
class FamilyTaskAdapter(private val jumpCallBack: (Boolean) -> Unit) :
    BaseRecyclerAdapter<FamilyTaskLocalInfo, FamilyTaskAdapter.FamilyTaskVH>() {
    override fun onBindViewHolder(holder: FamilyTaskVH, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setDataAt(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyTaskVH {
        return FamilyTaskVH(
            FamilyTaskItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            jumpCallBack
        )
    }


    class FamilyTaskVH(private val binding: FamilyTaskItemLayoutBinding, private val callBack:(needClose: Boolean) -> Unit) :
        BaseRecyclerAdapter.BaseViewHolder<FamilyTaskLocalInfo>(binding.root) {

        /**
         * This is recomputed on each read, so it reflects room state at tap time. It is true if
         * any one of the five room sources reports activity.
         */
        private val isInRoom: Boolean
            get() {
                // A voice room counts only while the engine state is active and is not On_HungUp.
                val isVoiceRoom =
                    VoiceRoomEngine.instance().engineState.value.isActive && VoiceRoomEngine.instance().engineState.value != EngineState.On_HungUp
                // A positive rid alone is not enough; the activity must also report active.
                val isBloodRoom: Boolean =
                    TorviNoRoomViewModel.instance.rid > 0 && TorviNoRoomActivity.isActive()
                val isWerewolfKill: Boolean = GameRoomActivity.roomActive
                val isBombCat =
                    BombCatRoomManager.getInstance().isLaunchCocos()
                val isAvalon = GlobalDataProvider.roomClass == AvalonRoomActivity::class.java

                return isVoiceRoom || isBloodRoom || isWerewolfKill || isBombCat||isAvalon
            }

        private fun isFinished(info: FamilyTaskLocalInfo): Boolean {
            return info.status == 2
        }


        override fun setData(info: FamilyTaskLocalInfo?) {
            super.setData(info)
            // A null info leaves the recycled views showing whatever the previous binding set.
            info?.let {  data->
                binding.familyTaskName.text = if (data.showProgress) data.title+"(${data.taskProcess}/${data.cond})" else data.title
                binding.familyTaskDesc.text = data.rewardMsg
                // A status of 2 disables the button; any other value leaves it clickable.
                binding.familyTaskBtn.isEnabled = !isFinished(data)
                binding.familyTaskBtn.text = data.statusName
                binding.familyTaskBtn.setOnClickListener {
                    // Check-in links are tested first, so they reach the callback even while a
                    // room is active.
                    if (JumpProtocol.isFamilyCheckInUrl(data.jumpUrl)) {
                        callBack(true)
                    }else {
                        // For other links, this shows a toast and skips navigation whenever any
                        // room is active.
                        if(this@FamilyTaskVH.isInRoom){
                            ToastUtil.show2("房间内无法操作")
                            return@setOnClickListener
                        }

                        JumpHelper.openUrl(binding.root.context, data.jumpUrl)
                    }
                }
            }
        }
    }
}
