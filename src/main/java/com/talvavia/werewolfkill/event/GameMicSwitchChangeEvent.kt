package com.talvavia.werewolfkill.event

/**
 * 游戏内麦序开关被修改时的事件
 */
class GameMicSwitchChangeEvent
