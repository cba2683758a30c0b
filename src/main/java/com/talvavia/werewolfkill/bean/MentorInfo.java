/*
 * Mentor link holding the other user's avatar, frame and uid, with type marking mentor or
 * apprentice.
 */
package com.talvavia.werewolfkill.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

@AntiProGuard
public class MentorInfo {
    public String avatar;
    public int current_avatar;
    public long uid;
    public int type; //1代表师父 2 代表徒弟
}
