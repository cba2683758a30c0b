/*
 * Common base for the game-room user-action handlers: it holds the activity and presenter that
 * subclasses use to reach views and game logic. Its own init2 and onDestroy only log the concrete
 * class name, and subclasses override init2 to wire their click listeners.
 */
package com.talvavia.werewolfkill.view.gameroom.useraction;

import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomActivity;
import com.talvavia.werewolfkill.view.gameroom.activity.GameRoomPresenter;

/**
 * 用户行为处理器，抽象基类
 */
public abstract class AbsBaseUAHandler implements IUAHandler {

    /**
     * Set once in the constructor. Subclasses read views through activity.binding and call game
     * logic on presenter.
     */
    protected GameRoomActivity activity;
    protected GameRoomPresenter presenter;

    public AbsBaseUAHandler(GameRoomActivity activity, GameRoomPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }


    /**
     * 初始化绑定View
     */
    public void init2() {
        WSLogUtil.logError("init(), AbsBaseUAHandler= " + getClass().getSimpleName());
    }

    public void onDestroy() {
        WSLogUtil.logError("onDestroy, AbsBaseUAHandler= " + getClass().getSimpleName());
    }

}
