/*
 * Implemented by the floating view: it is shown with room data and hidden.
 */
package com.talvavia.werewolfkill.base.floating

interface FloatInterface {

    fun show(floatRoomInfo: FloatRoomInfo)
    fun hide()

}
