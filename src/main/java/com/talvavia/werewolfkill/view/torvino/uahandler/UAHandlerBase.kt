package com.talvavia.werewolfkill.view.torvino.uahandler

import com.talvavia.werewolfkill.base.BaseActivity
import com.talvavia.werewolfkill.socket.cmd.bean.CMD_7006_BTGameEnd

/**
 * Base class for handlers that work on a room activity.
 */
abstract class UAHandlerBase<T : BaseActivity>(val activity: T) {
    open fun onStart() {
    }

    abstract fun onStop()

    open fun onGameEnd(end: CMD_7006_BTGameEnd?) {
    }

    open fun onReset() {
    }

    /**
     * Rebuilds the promotion area. Each implementation decides what repeated calls do.
     */
    abstract fun refreshPromotion()
}
