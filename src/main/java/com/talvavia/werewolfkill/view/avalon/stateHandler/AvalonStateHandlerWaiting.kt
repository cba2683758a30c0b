/*
 * Handles the waiting phase before a game starts. It keeps no deadline snapshot, and onShow does
 * nothing. Each countdown tick rewrites the ready tip in whole seconds and makes it visible. On
 * exit, the role icon is hidden and the assassination handler is stopped.
 */
package com.talvavia.werewolfkill.view.avalon.stateHandler

import android.view.View
import com.talvavia.lib.baseutil.ResUtil
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.view.avalon.AvalonViewModel
import com.talvavia.werewolfkill.view.avalon.enum_.AvalonGameState
import com.talvavia.werewolfkill.view.avalon.uahandler.AssassinateUAHandlerAvalon
import com.talvavia.werewolfkill.view.avalon.uahandler.BottomUAHandlerAvalon

/**
 * 等待状态
 */
class AvalonStateHandlerWaiting(avalonVm: AvalonViewModel) : AvalonStateHandler(avalonVm) {
    override val state: AvalonGameState
        get() = AvalonGameState.StateWaiting

    override fun onShow(currentState: AvalonGameState) {

    }

    override fun onExit(currentState: AvalonGameState) {
        val bottomUAHandler = viewModel.gameView?.findByClass(BottomUAHandlerAvalon::class.java)
        if (bottomUAHandler != null) {
            bottomUAHandler.getBottomBinding().ivRole.visibility = View.GONE
        }
        val assignUAHandler = viewModel.gameView?.findByClass(AssassinateUAHandlerAvalon::class.java)
        if (assignUAHandler != null) {
            // Stopping the handler on exit is skipped when the handler cannot be found.
            assignUAHandler.onStop()
        }
    }

    override fun updateCountdown(leftTime: Long) {
        val bottomUAHandler = viewModel.gameView?.findByClass(BottomUAHandlerAvalon::class.java)
        if (bottomUAHandler != null) {
            val bottomBinding = bottomUAHandler.getBottomBinding()
            // Integer division truncates, so 4999 ms shows as 4 and anything under 1000 shows as
            // 0.
            bottomBinding.tipsGameReady.text = ResUtil.getFormattedString(R.string.avalon_ready_countdown, leftTime / 1000)
            bottomBinding.tipsGameReady.visibility = View.VISIBLE
        }
    }
}
