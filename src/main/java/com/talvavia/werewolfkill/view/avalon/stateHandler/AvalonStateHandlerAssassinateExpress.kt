/*
 * Runs the speaking turns of the assassinate express state. onStart stores the current speaker and
 * plays either a speaker-switch tip or a narration line. onShow and onRestore set the bottom bar
 * for whether the current user is speaking: onShow adds the open-mic tip and a 3 s delay before
 * the speaking buttons, while onRestore shows them at once. isSameState also compares speakers, so
 * a new speaker within the same state is handled as a new state.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import android.view.View
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.databinding.AvalonRoomBottomBinding
import com.talvavia.werewolfkill.provider.UserInfoProvider
import com.talvavia.werewolfkill.view.avalon.AvalonAudioPlayerInst
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.bean.GameSpeakInfo
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.AssassinateUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.BottomUAHandlerAvalon

class AvalonStateHandlerAssassinateExpress(
    avalonVm: AvalonViewModel
) : AvalonStateHandler(
    avalonVm,
) {

    /**
     * Speaker snapshot taken in onStart and onRestore, compared against the live speakInfo in
     * isSameState.
     */
    private var lastSpeakInfo: GameSpeakInfo? = null

    override val state: AvalonGameState
        get() = AvalonGameState.StateAssassinateExpress

    override fun isSameState(newState: AvalonGameState, timestamp: Long): Boolean {
        val newSpeaker = viewModel.gameInfoLiveData.getValue()?.speakInfo
        // The speaker matches when both are null, or when both exist with equal uid and equal
        // is_last.
        return super.isSameState(newState, timestamp) && (
                (lastSpeakInfo == null && newSpeaker == null) ||
                        (lastSpeakInfo != null && newSpeaker != null && lastSpeakInfo?.uid == newSpeaker.uid && lastSpeakInfo?.is_last == newSpeaker.is_last)
                )
    }

    override fun onEnter(currentState: AvalonGameState) {
        super.onEnter(currentState)

        // The base onEnter has already called onStop on the assassinate helper; the button is also
        // hidden explicitly while players speak.
        viewModel.gameView?.findByClass(
            AssassinateUAHandlerAvalon::class.java
        )?.hideAssassinateButton()
    }


    override fun onStart(oldState: AvalonGameState, currentState: AvalonGameState) {
        super.onStart(oldState, currentState)
        val avalonViewVM: AvalonViewModel = viewModel

        val gameInfo = avalonViewVM.gameInfoLiveData.getValue()
        lastSpeakInfo = gameInfo?.speakInfo
        // The same old and current state means only the speaker changed, so the switch tip plays.
        // Otherwise the narration depends on how many taskResult entries are true: for example
        // [true, false, true, true] gives 3 and plays narrator09, while 2 or fewer plays
        // narrator13.
        if (oldState == currentState) {
            AvalonAudioPlayerInst.playSpeechSwitchTips()
        } else {
            val gameResultCount = gameInfo?.taskResult?.filter { it }?.size ?: 0
            if (gameResultCount >= 3) {
                AvalonAudioPlayerInst.playNarrator09()
            } else {
                AvalonAudioPlayerInst.playNarrator13()
            }
        }
    }

    /**
     * isShowedToast is true from onShow and false from onRestore. It controls whether the open-mic
     * tip is shown and whether the buttons wait 3 s.
     */
    private fun updateSpeakViews(
        avalonUiAssistantHandlerV2: BottomUAHandlerAvalon,
        speakInfo: GameSpeakInfo?,
        isShowedToast: Boolean
    ) {
        val binding = avalonUiAssistantHandlerV2.getBottomBinding()
        if (speakInfo != null && speakInfo.uid == UserInfoProvider.getInstance().uid) {
            // 开启麦克风的提示
            binding.imgMic.setVisibility(View.VISIBLE)
            // 显示发言提示
            binding.tipsTurnSpeak.setVisibility(View.VISIBLE)
            if (isShowedToast) {
                avalonUiAssistantHandlerV2.showOpenMicTips()
                binding.tipsTurnSpeak.postDelayed(
                    {
                        // updateSpeakButtons re-reads the live speaker uid, so after the delay the
                        // buttons appear only if the current user is still speaking. It still uses
                        // the captured speakInfo's can_delay and is_last.
                        updateSpeakButtons(binding, speakInfo)
                    }, 3000L
                )
            } else {
                updateSpeakButtons(binding, speakInfo)
            }
        } else {
            // For a non-speaker the mic is enabled when voice is active, and every speaking
            // control is hidden.
            if (viewModel.isVoiceActive()) {
                avalonUiAssistantHandlerV2.setMicEnabled(true)
            }
            avalonUiAssistantHandlerV2.hideOpenMicTips()
            binding.imgMic.setVisibility(View.GONE)
            // 关闭发言提示相关
            binding.tipsTurnSpeak.setVisibility(View.GONE)
            binding.btnAddSpeakTime.setVisibility(View.GONE)
            binding.btnPassSpeak.setVisibility(View.GONE)
        }
    }

    private fun updateSpeakButtons(binding: AvalonRoomBottomBinding, speakInfo: GameSpeakInfo) {
        // The uid is 0L when there is no live speaker.
        val speakUid = viewModel
            .gameInfoLiveData
            .getValue()
            ?.speakInfo
            ?.uid ?: 0L
        // 如果是自己
        if (UserInfoProvider.getInstance().isCurrentUser(speakUid)) {
            if (speakInfo.can_delay) {
                // 加时按钮
                binding.btnAddSpeakTime.setVisibility(View.VISIBLE)
            } else {
                binding.btnAddSpeakTime.setVisibility(View.GONE)
            }
            // 本轮发言按钮
            binding.btnPassSpeak.setVisibility(View.VISIBLE)
            // The turn tip is replaced by the buttons once they appear.
            binding.tipsTurnSpeak.setVisibility(View.GONE)
            // 更新下发言内容
            if (speakInfo.is_last) {
                binding.btnPassSpeak.setText(ResUtil.getString(R.string.end_speek_tips))
            } else {
                binding.btnPassSpeak.setText(ResUtil.getString(R.string.end_pre_speek_tips))
            }
        }
    }


    override fun onShow(currentState: AvalonGameState) {
        // Nothing is updated when game info is missing.
        viewModel.gameInfoLiveData.getValue()?.let { gameInfo ->
            val bottomUAHandler = viewModel.gameView?.findByClass(BottomUAHandlerAvalon::class.java)
            bottomUAHandler?.let{
                updateSpeakViews(it, gameInfo.speakInfo, true)
            }

        }

    }

    override fun onRestore() {
        val gameInfo = viewModel.gameInfoLiveData.getValue()
        // The snapshot is refreshed so that isSameState compares against the restored speaker.
        lastSpeakInfo = gameInfo?.speakInfo
        gameInfo?.let { gameInfo ->
            val bottomUAHandler = viewModel.gameView?.findByClass(BottomUAHandlerAvalon::class.java)
            bottomUAHandler?.let{
                updateSpeakViews(it, gameInfo.speakInfo, false)
            }
        }
    }

    override fun onExit(currentState: AvalonGameState) {
    }
}
