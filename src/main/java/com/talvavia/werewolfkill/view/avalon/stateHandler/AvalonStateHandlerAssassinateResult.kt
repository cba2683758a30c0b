/*
 * Shows the outcome of the assassination. On entering, it hides the assassinate button. On show,
 * it opens the result dialog and plays one of two sounds depending on the result. If either
 * resultInfo or assassinate_info is missing, onShow does nothing.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import com.talvavia.werewolfkill.view.avalon.AvalonAudioPlayerInst
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.AssassinateUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.DialogUAHandler

class AvalonStateHandlerAssassinateResult(
    avalonVm: AvalonViewModel
) : AvalonStateHandler(
    avalonVm,
) {

    override val state: AvalonGameState
        get() = AvalonGameState.StateAssassinateResult

    override fun onEnter(currentState: AvalonGameState) {
        super.onEnter(currentState)

        viewModel.gameView?.findByClass(
            AssassinateUAHandlerAvalon::class.java
        )?.hideAssassinateButton()
    }


    override fun onShow(currentState: AvalonGameState) {
        viewModel.gameInfoLiveData.getValue()?.resultInfo?.let { resultInfo ->
            resultInfo.assassinate_info?.let { assassinateResultInfo ->
                viewModel.gameView?.findByClass(DialogUAHandler::class.java)
                    ?.showAssassinateResultDialog(assassinateResultInfo)
                // Only a result of 1 counts as success and plays the cizhong sound; any other
                // value plays the baidao sound.
                val isSuccess = assassinateResultInfo.result == 1
                if (isSuccess) {
                    AvalonAudioPlayerInst.playCizhong()
                } else {
                    AvalonAudioPlayerInst.playBaidao()
                }
            }
        }
    }

    override fun onExit(currentState: AvalonGameState) {

    }
}
