/*
 * Immutable snapshot pairing the object an audio belongs to with its play state, which is one of
 * the three STAT_ constants.
 */
package com.talvavia.werewolfkill.view.chat.audio;

public class AudioPlayStat<T> {
    // 停止
    public static final int STAT_STOP = 0;
    // 加载中
    public static final int STAT_PREPARING = 1;
    // 播放中
    public static final int STAT_PLAYING = 2;

    public final T target; // 声音所属对象
    public final int state; // 声音播放状态

    public AudioPlayStat(T target, int state) {
        this.target = target;
        this.state = state;
    }
}
