/*
 * Holds one storyteller level, read from the JSON key level.
 */
package com.talvavia.werewolfkill.bean.dto;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class StoryTellerInfo {

    @SerializedName("level")
    public int level;
}
