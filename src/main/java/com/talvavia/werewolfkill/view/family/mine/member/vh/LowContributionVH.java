/*
 * Row holder for the low-contribution entry. setItem only stores the LowContributionVM through the
 * base class and sets no view, so the row's content comes entirely from its layout.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vh;

import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.databinding.FamilyMemberItemLowContributBinding;
import com.talvavia.werewolfkill.view.family.mine.member.vm.LowContributionVM;

public class LowContributionVH extends BaseViewHolder2<LowContributionVM, FamilyMemberItemLowContributBinding> {
    public LowContributionVH(FamilyMemberItemLowContributBinding binding) {
        super(binding);
    }

    @Override
    public void setItem(LowContributionVM item) {
        super.setItem(item);
    }

}
