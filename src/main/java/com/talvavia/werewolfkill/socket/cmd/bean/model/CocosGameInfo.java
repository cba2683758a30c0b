/*
 * Carries one boolean, at_room, filled by field name.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class CocosGameInfo {

    public boolean at_room;
}
