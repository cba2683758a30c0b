package com.talvavia.werewolfkill.provider

import com.talvavia.werewolfkill.socket.log.WSLogUtil

/**
 * Des: provider for global used data
 */
object GlobalDataProvider {

    /**
     * current room id, -1 by default
     */
    var roomId: Long = -1
        set(value) {
            // Logged before the write, so every assignment shows up in the log, even when the
            // value is unchanged.
            WSLogUtil.logInfo("global rid changed to $value")
            field = value
        }

    /**
     * class of the current room
     */
    var roomClass: Class<*>? = null
        set(value) {
            WSLogUtil.logInfo("global roomClass changed to $value")
            field = value
        }
}
