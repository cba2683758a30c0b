/*
 * Lists the playback phases AudioPlayerInst records while voicing a game.
 */
package com.talvavia.werewolfkill.common.audio;

/**
 * 游戏语音播放状态
 */
public enum  AudioState {

    Idle,
    PleaseReady,
    GameStartSoon,
    SeeIdentity,
    WereWolfBgm,
    DarkCloseEyes,

    GameOver

}
