/*
 * Partner record with the other user's avatar URL, uid and avatar frame, and the current ring id.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class CpInfo {
    public String avatar; //头像地址
    public int cp_uid; //对方uid
    public int current_avatar; //对方当前使用头像框
    public int current_ringid; //戒指ID
}
