/*
 * Plain data holder for the user attached to a removal request in the care ranking response.
 */
package com.talvavia.werewolfkill.view.giftrecord.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class CareDelApply {
    public long uid;

    public String avatar;

    public int current_avatar;

    public String nickname;
}
