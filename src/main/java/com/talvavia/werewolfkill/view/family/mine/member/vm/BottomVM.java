/*
 * Row model with no data that only marks itself with the Bottom type.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vm;

public class BottomVM extends BaseMemVM {
    public BottomVM() {
        type = BaseMemVMType.Bottom;
    }
}
