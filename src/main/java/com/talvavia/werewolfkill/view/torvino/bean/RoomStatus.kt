package com.talvavia.werewolfkill.view.torvino.bean

/**
 * 房间状态
 */
enum class RoomStatus {
    /**
     * Both reset methods in GameInfo return the room to Idle.
     */
    Idle,       // 空闲
    Gaming,     // 游戏中
}
