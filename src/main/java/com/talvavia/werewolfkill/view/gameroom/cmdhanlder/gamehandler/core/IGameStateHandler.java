package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core;

import com.talvavia.werewolfkill.socket.cmd.bean.CMD_2003_GameState;
import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;

/**
 * 新的GameState处理的管理逻辑
 * 关注onTrigger方法
 * <p>
 * 1.通过指定组件，处理GameRoomActivity内各部分UI View Update
 * 2.通过指定组件，处理GameRoomActivity内各部分的Click Handler逻辑
 * 3.通过注入GameState相关的Hanlder类，来定制化状态的处理逻辑
 */
public interface IGameStateHandler {

    /**
     * 在这个方法中，你可以根据需要，决定要销毁或隐藏那一部分View
     *
     * @param oldState oldState
     * @param newState newState
     */
    void onStart(GameState oldState, GameState newState);

    /**
     * 通常在这个方法中，更新你自己对应的状态View
     *
     * @param oldState oldState
     * @param newState newState
     */
    void onTrigger(CMD_2003_GameState cmd2003GameState, GameState oldState, GameState newState);

    /**
     * 在这个方法中，你可以根据需要，决定要销毁或隐藏那一部分View
     *
     * @param oldState oldState
     * @param newState newState
     */
    void onStop(GameState oldState, GameState newState);

    /**
     * 在onTrigger之前调用
     *
     * @param oldState oldState
     * @param newState newState
     */
    void onBeforeTrigger(CMD_2003_GameState cmd2003GameState, GameState oldState, GameState newState);

    /**
     * Paired with onBeforeTrigger. BaseGameStateHandler makes both final, so handlers extending it
     * customise only onStart, onTrigger and onStop.
     */
    void onAfterTrigger(CMD_2003_GameState cmd2003GameState, GameState oldState, GameState newState);


}
