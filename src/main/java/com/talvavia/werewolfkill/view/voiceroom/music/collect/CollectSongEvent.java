/*
 * Event posted through EventBus about a collected song change.
 */
package com.talvavia.werewolfkill.view.voiceroom.music.collect;

public class CollectSongEvent {
    /**
     * 收藏歌曲id
     * 如果是0 刷新列表
     */
    public int songId;
    public boolean removed;

}
