/*
 * EventBus event that makes RoomFloatingProvider re-check visibility and show or hide the float.
 */
package com.talvavia.werewolfkill.base.floating

data class FloatUpdateEvent(
    val rid: String
)
