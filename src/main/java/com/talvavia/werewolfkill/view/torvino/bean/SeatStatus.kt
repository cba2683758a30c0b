/*
 * Seat states; resetRoundState turns unoccupied seats Empty but leaves Locked ones.
 */
package com.talvavia.werewolfkill.view.torvino.bean

/**
 * 座位状态
 */
enum class SeatStatus {
    Empty,
    Locked,
    Seat,
    Offline,
    Leave,
    Quit
}
