/*
 * Row model tagged with type 1 holding a CpZoneBean and BagRing pair; HeadNoCoupleVM holds the
 * same kind of pair.
 */
package com.talvavia.werewolfkill.view.lovers.vm;

import com.talvavia.lib.baseutil.lang.Pair;
import com.talvavia.werewolfkill.view.lovers.bean.BagRing;
import com.talvavia.werewolfkill.view.lovers.bean.CpZoneBean;

public class HeadCoupleVM extends LoversVM {
    public Pair<CpZoneBean, BagRing> cpPair;

    public HeadCoupleVM(Pair<CpZoneBean, BagRing> cpPair) {
        this.type = 1;
        this.cpPair = cpPair;
    }
}
