package com.talvavia.werewolfkill.view.voiceroom.engine;

public enum EngineState {
    On_Init, //初始化
    On_Creating, //创建频道
    On_Created, //创建频道完毕
    On_Joining, //加入频道
    On_Joined, //加入频道完毕
    On_Start, //播放
    On_HungUp, //挂卡
    On_Exit; //退出

    /**
     * Enum constants are singletons, so this time is shared by every holder of the same state.
     */
    public long stateStartTime;

    public boolean isActive() {
        return this == On_Start || this == On_HungUp;
    }

    /**
     * In a voice room, whether its screen is shown or hung up; the same as isActive.
     */
    public boolean isInRoom() {
        return isActive();
    }

}
