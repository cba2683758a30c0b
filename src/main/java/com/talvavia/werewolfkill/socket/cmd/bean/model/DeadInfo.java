/*
 * Records which uid died together with a numeric death reason code.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

/**
 * 死亡信息
 */

@AntiProGuard
public class DeadInfo {

    public long dead_uid;
    public int dead_reason;

    public DeadInfo() {
    }
}
