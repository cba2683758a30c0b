package com.talvavia.werewolfkill.view.torvino.bean

/**
 * 座位发言状态
 */

class SeatSpeakInfo {
}
