/*
 * Row model tagged with type 2 holding a CpZoneBean and BagRing pair; it differs from HeadCoupleVM
 * only in this type value.
 */
package com.talvavia.werewolfkill.view.lovers.vm;

import com.talvavia.lib.baseutil.lang.Pair;
import com.talvavia.werewolfkill.view.lovers.bean.BagRing;
import com.talvavia.werewolfkill.view.lovers.bean.CpZoneBean;

public class HeadNoCoupleVM extends LoversVM {
    public Pair<CpZoneBean, BagRing> cpPair;

    public HeadNoCoupleVM(Pair<CpZoneBean, BagRing> cpPair) {
        this.type = 2;
        this.cpPair = cpPair;
    }
}
