/*
 * Row model tagged with type 4 that carries a UserInfoMini together with a pair of CpZoneBean and
 * BagRing.
 */
package com.talvavia.werewolfkill.view.lovers.vm;

import com.talvavia.lib.baseutil.lang.Pair;
import com.talvavia.werewolfkill.bean.db.entity.UserInfoMini;
import com.talvavia.werewolfkill.view.lovers.bean.BagRing;
import com.talvavia.werewolfkill.view.lovers.bean.CpZoneBean;

public class CareVM extends LoversVM {
    public UserInfoMini user;
    public Pair<CpZoneBean, BagRing> cpPair;

    public CareVM(UserInfoMini user, Pair<CpZoneBean, BagRing> cpPair) {
        this.type = 4;
        this.user = user;
        this.cpPair = cpPair;
    }
}
