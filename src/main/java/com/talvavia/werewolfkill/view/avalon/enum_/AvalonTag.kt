/*
 * Defines the seat labels for captain, team member and goddess, each with a value, name,
 * background image and text color, and maps a received value back to a label.
 */
package com.talvavia.werewolfkill.view.avalon.enum_

import android.graphics.Color
import com.talvavia.werewolfkill.R
import com.talvavia.werewolfkill.proguard.AntiProGuard

/**
 * 阿瓦隆的标签
 *
 * @param tagValue 标签值
 * @param tagName 标签名字
 * @param tagBgRes 标签展示的背景
 * @param tagTextColor 标签文字的颜色
 */
@AntiProGuard
enum class AvalonTag(
    val tagValue: Int,
    val tagName: String,
    val tagBgRes: Int,
    val tagTextColor: Int
) {
    /**
     * Unknown has background resource 0 and black text; fromTagValue returns it for any value
     * without a match, such as 103.
     */
    Unknown(0, "", 0, Color.parseColor("#000000")),

    Captain(100, "队长", R.mipmap.avalon_tag_captain_tag_bg, Color.parseColor("#FF906D")),

    Player(101, "队员", R.mipmap.avalon_tag_player_tag_bg, Color.parseColor("#E57CFF")),

    Goddess(102, "女神", R.mipmap.avalon_tag_goddess_tag_bg, Color.parseColor("#FF8AD0"));

    companion object {
        fun fromTagValue(tagValue: Int): AvalonTag {
            return AvalonTag.values().find { it.tagValue == tagValue } ?: Unknown
        }
    }
}
