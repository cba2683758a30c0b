/*
 * EventBus event; on receipt, RoomFloatingProvider hides the float and ignores rid.
 */
package com.talvavia.werewolfkill.base.floating

data class FloatRoomExitEvent(
    val rid: String
)
