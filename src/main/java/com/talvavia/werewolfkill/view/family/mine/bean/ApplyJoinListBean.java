/*
 * Holds the users waiting to join as ApplyJoinBean entries; the list stays null until assigned.
 */
package com.talvavia.werewolfkill.view.family.mine.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class ApplyJoinListBean {
    public List<ApplyJoinBean> members_wait_to_join;
}
