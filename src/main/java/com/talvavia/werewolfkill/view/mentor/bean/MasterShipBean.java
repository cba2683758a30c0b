/*
 * Relation data seen from the apprentice's side, all as MentorShipBean; the current master is one
 * record, while past masters and fellow apprentices are lists.
 */
package com.talvavia.werewolfkill.view.mentor.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class MasterShipBean {
    public MentorShipBean current_master; //我的当前师父
    public List<MentorShipBean> over_master; //我出师的师父列表
    public List<MentorShipBean> same_master; //与我出同个师父的同门
}
