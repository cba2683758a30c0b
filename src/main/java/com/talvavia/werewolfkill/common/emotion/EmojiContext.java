/*
 * Lets emoji grids obtain a Context and report which emoji was tapped.
 */
package com.talvavia.werewolfkill.common.emotion;

import android.content.Context;

import com.talvavia.werewolfkill.bean.config.AppConfig;

public interface EmojiContext {
    Context getContext();
    void onEmojiSelected(AppConfig.EmojiBean emoji);
}
