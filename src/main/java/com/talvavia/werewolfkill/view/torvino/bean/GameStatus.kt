package com.talvavia.werewolfkill.view.torvino.bean

/**
 * 游戏状态
 */
enum class GameStatus(val value: Int) {
    /**
     * GameInfo stores gameStatus as this Int value, not as the enum.
     */
    Idle(1),            // 空闲
    Gaming(2),          // 正在游戏
    DeployRole(100),     // 发牌
    Voting(200)         // 投票
}
