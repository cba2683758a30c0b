/*
 * Apprenticeship data seen from the master's side: the master's prestige plus two lists of
 * MentorShipBean relation records.
 */
package com.talvavia.werewolfkill.view.mentor.bean;

import com.talvavia.werewolfkill.proguard.AntiProGuard;

import java.util.List;

@AntiProGuard
public class ApprenticeShipBean {
    public int master_prestige; //师父声望
    public List<MentorShipBean> current_apprentice; //我的徒弟列表
    public List<MentorShipBean> over_apprentice; //我的失散徒弟列表
}
