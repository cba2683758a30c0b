/*
 * Room menu entries, each with an icon drawable, a title resolved when the enum class initializes,
 * and a category number that groups them: EMOJI alone in 0, five entries from PK to EQUALIZER in
 * 1, and four from AUCTION to CHAT in 2.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;

public enum VoiceMenu {
    EMOJI(R.drawable.icon_voice_emoji, ResUtil.getString(R.string.voice_room_emoji), 0),  // 表情
    PK(R.drawable.icon_voice_pk, ResUtil.getString(R.string.voice_room_pk), 1),  // 连麦
    SOUND(R.drawable.icon_voice_sound, ResUtil.getString(R.string.voice_room_sound), 1),  // 音效
    MUSIC(R.drawable.icon_voice_music_1, ResUtil.getString(R.string.voice_room_music), 1),  // 音乐
    PACKET(R.drawable.icon_voice_packet, ResUtil.getString(R.string.voice_room_packet), 1),  // 红包
    /**
     * The equalizer title is formatted with the closed-effect string, the same resource
     * AudioEffectEnum.CLOSE uses for its label, and stays so until setTitle replaces it.
     */
    EQUALIZER(R.drawable.icon_voice_equalizata, ResUtil.getFormattedString(R.string.voice_room_equalizer, ResUtil.getString(R.string.voice_room_audio_close)), 1),  // 均衡器 先设置成关闭
    AUCTION(R.drawable.icon_voice_auction, ResUtil.getString(R.string.voice_room_auction), 2),  // 拍卖
    DRAW(R.drawable.icon_voice_draw, ResUtil.getString(R.string.voice_room_draw), 2), // 你画我猜
    TURTLE(R.drawable.icon_voice_turtle, ResUtil.getString(R.string.voice_room_turtle), 2), // 海龟汤
    CHAT(R.drawable.icon_voice_chat, ResUtil.getString(R.string.voice_room_chat), 2),    // 聊天
    ;

    public int iconId;
    public String title;
    public int category;

    VoiceMenu(int iconId, String title, int category) {
        this.iconId = iconId;
        this.title = title;
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Mutates the shared enum constant, so the new title is seen by every holder of that constant
     * in the process.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
