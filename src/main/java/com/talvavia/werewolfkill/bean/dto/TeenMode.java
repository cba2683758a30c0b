/*
 * Holds three teen-mode flags read from JSON: whether the mode is on, whether it is verified, and
 * whether a time limit applies. Each flag starts false.
 */
package com.talvavia.werewolfkill.bean.dto;

import com.google.gson.annotations.SerializedName;
import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class TeenMode {

    @SerializedName("is_open")
    public boolean isOpen = false; // 是否开启青少年模式
    @SerializedName("is_verify_teen")
    public boolean isVerifyTeen = false;
    @SerializedName("is_teen_intercept_time")
    public boolean isTeenInterceptTime = false; // 是否处于时间限制
}
