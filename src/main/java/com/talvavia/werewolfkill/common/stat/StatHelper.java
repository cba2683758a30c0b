package com.talvavia.werewolfkill.common.stat;

/**
 * 游戏房统计的计时与计数
 */
public class StatHelper {

    /**
     * 进房时间（ms），由 StatInst.startDurationTimer 设置，用于计算在线时长
     */
    public static long startTime = System.currentTimeMillis();

    /**
     * 本局开始前点击准备的次数，每次开局倒计时开始时清零
     */
    public static int sessionCount = 0;
}
