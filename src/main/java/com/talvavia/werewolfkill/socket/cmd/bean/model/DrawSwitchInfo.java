/*
 * Draw-and-guess switches for whether the game is open and whether tips show, both false unless
 * the server sets them.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.google.gson.annotations.SerializedName;

/**
 *  你画我猜 开关信息
 * */
public class DrawSwitchInfo {

    @SerializedName("isOpen")
    public boolean isOpen = false;

    /**
     * 是否展示提示
     */
    @SerializedName("isShowTips")
    public boolean isShowTips = false;
}
