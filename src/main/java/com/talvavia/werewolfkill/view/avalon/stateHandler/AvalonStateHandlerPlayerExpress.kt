/*
 * Drives the bottom bar during the speaking phase, deciding per local user whether to show the
 * mic, the turn tip, and the add-time and pass buttons. isSameState treats the phase as unchanged
 * only when the base check passes and the current speaker info matches the snapshot stored in
 * lastSpeakInfo. onEnter and onRestore take that snapshot, and reset clears it. onShow refreshes
 * the bar with a delayed reveal of the speaker buttons, while onRestore refreshes it at once and
 * plays no sound.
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
import com.talvavia.werewolfkill.view.avalon.uahandler.BottomUAHandlerAvalon

/**
 * 玩家发言状态
 */
class AvalonStateHandlerPlayerExpress(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {

    /**
     * Snapshot of the speaker info taken in onEnter and onRestore. It stays null before either
     * runs and after reset.
     */
    private var lastSpeakInfo: GameSpeakInfo? = null

    override val state: AvalonGameState
        get() = AvalonGameState.StatePlayerExpress

    override fun isSameState(newState: AvalonGameState, lastStateDeadline: Long): Boolean {
        val avalonGameInfo = viewModel.gameInfoLiveData.value

        // 比较发言者和是否最后一位发言
        val speakInfo = avalonGameInfo?.speakInfo
        // Both null counts as the same and one null as different. For example, a stored uid of 7
        // that is not last, against a new uid of 7 with is_last true, gives false, so the phase
        // counts as changed even with the same state and deadline.
        val isSameSpeakInfo = if (lastSpeakInfo == null && speakInfo == null) {
            true
        } else if (lastSpeakInfo != null && speakInfo != null) {
            (lastSpeakInfo?.uid ?: 0L) == speakInfo.uid && lastSpeakInfo?.is_last == speakInfo.is_last
        } else {
            false
        }

        // Both conditions must hold, so a new speaker or a change in is_last is enough to report a
        // different state.
        return super.isSameState(newState, lastStateDeadline)
            && isSameSpeakInfo
    }

    override fun onEnter(currentState: AvalonGameState) {
        super.onEnter(currentState)
        val avalonGameInfo = viewModel.gameInfoLiveData.value
        // The snapshot is taken after super.onEnter, so the next isSameState compares against the
        // speaker seen at this entry.
        lastSpeakInfo = avalonGameInfo?.speakInfo

        // The switch tip sound plays on every onEnter call, but not on onRestore.
        AvalonAudioPlayerInst.playSpeechSwitchTips()
    }

    override fun onShow(currentState: AvalonGameState) {
        val avalonGameInfo = viewModel.gameInfoLiveData.value
        if (avalonGameInfo != null) {
            val bottomUAHandler = viewModel.gameView?.findByClass(BottomUAHandlerAvalon::class.java)
            if (bottomUAHandler != null){
                // Passing true shows the open-mic tip first and waits 3 s before revealing the
                // speaker buttons.
                refreshSpeakState(
                    bottomUAHandler,
                    avalonGameInfo.speakInfo,
                    true
                )
            }
        }
    }

    override fun onRestore() {
        val avalonGameInfo = viewModel.gameInfoLiveData.value
        // Restore re-takes the snapshot so that later isSameState calls compare against the
        // restored speaker.
        lastSpeakInfo = avalonGameInfo?.speakInfo
        if (avalonGameInfo != null) {
            val bottomUAHandler = viewModel.gameView?.findByClass(BottomUAHandlerAvalon::class.java)
            if (bottomUAHandler != null){
                refreshSpeakState(
                    bottomUAHandler,
                    avalonGameInfo.speakInfo,
                    false
                )
            }
        }
    }

    override fun onExit(currentState: AvalonGameState) {
    }

    override fun reset() {
        super.reset()
        // After clearing, isSameState matches only when the current speakInfo is also null.
        lastSpeakInfo=null
    }


    //----------------------------private-----------------------------------------------------------

    private fun refreshSpeakState(
        bottomUAHandler: BottomUAHandlerAvalon,
        speakInfo: GameSpeakInfo?,
        enableDelay: Boolean
    ) {
        // The !! calls below depend on this being true only when speakInfo is non-null.
        val isCurrentSpeaker = speakInfo?.uid == UserInfoProvider.getInstance().uid
        val bottomBinding = bottomUAHandler.getBottomBinding()
        if (isCurrentSpeaker) {
            bottomBinding.imgMic.visibility = View.VISIBLE
            bottomBinding.tipsTurnSpeak.visibility = View.VISIBLE
            if (enableDelay) {
                bottomUAHandler.showOpenMicTips()
                // The callback runs 3000 ms later and re-checks the live speaker inside
                // updateBottomControls. However, can_delay and is_last are read from the speakInfo
                // captured here.
                bottomBinding.tipsTurnSpeak.postDelayed({ updateBottomControls(bottomBinding, speakInfo!!) }, 3000)
            } else {
                updateBottomControls(bottomBinding, speakInfo!!)
            }
        } else {
            // For a non-speaker the mic is re-enabled only while voice is active. All speaker-only
            // controls are then hidden.
            if (viewModel.isVoiceActive()) {
                bottomUAHandler.setMicEnabled(true)
            }
            bottomUAHandler.hideOpenMicTips()
            bottomBinding.imgMic.visibility = View.GONE
            bottomBinding.tipsTurnSpeak.visibility = View.GONE

            bottomBinding.btnAddSpeakTime.visibility = View.GONE
            bottomBinding.btnPassSpeak.visibility = View.GONE
        }
    }


    /**
     * The speaker is recomputed from the live game info, with a missing uid becoming 0, so a
     * delayed call changes nothing if the turn has moved to someone else. The passed speakInfo
     * only decides the add-time visibility and the pass button label.
     */
    private fun updateBottomControls(bottomBinding: AvalonRoomBottomBinding, speakInfo: GameSpeakInfo) {
        val avalonGameInfo = viewModel.gameInfoLiveData.value
        val isCurrentSpeaker = UserInfoProvider.getInstance().isCurrentUser(avalonGameInfo?.speakInfo?.uid ?: 0)
        if (isCurrentSpeaker) {
            if (speakInfo.can_delay) {
                bottomBinding.btnAddSpeakTime.visibility = View.VISIBLE
            } else {
                bottomBinding.btnAddSpeakTime.visibility = View.GONE
            }

            bottomBinding.btnPassSpeak.visibility = View.VISIBLE

            bottomBinding.tipsTurnSpeak.visibility = View.GONE

            // The last speaker gets the finish label, and every other speaker gets the pass label.
            if (speakInfo.is_last) {
                bottomBinding.btnPassSpeak.text = ResUtil.getString(R.string.finish_speak)
            } else {
                bottomBinding.btnPassSpeak.text = ResUtil.getString(R.string.pass_speak)
            }
        }
    }
}
