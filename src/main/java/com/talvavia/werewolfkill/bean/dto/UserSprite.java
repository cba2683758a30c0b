/*
 * Pairs a user's uid with the id of their current dress.
 */
package com.talvavia.werewolfkill.bean.dto;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class UserSprite {

    public long uid;

    public long current_dress_id;
}
