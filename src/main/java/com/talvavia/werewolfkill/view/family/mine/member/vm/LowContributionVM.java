/*
 * Row model with no data that only marks itself with the LowContribution type.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vm;

public class LowContributionVM extends BaseMemVM{
    public LowContributionVM() {
        type = BaseMemVMType.LowContribution;
    }
}
