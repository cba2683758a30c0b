/*
 * Row model tagged with type 3 that carries a single GiftRecord.
 */
package com.talvavia.werewolfkill.view.lovers.vm;

import com.talvavia.werewolfkill.bean.GiftRecord;

public class GiftVM extends LoversVM {
    public GiftRecord gift;

    public GiftVM(GiftRecord gift) {
        this.type = 3;
        this.gift = gift;
    }
}
