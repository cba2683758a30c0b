/*
 * Holds a BottomVM row whose layout takes no data. setItem only passes the item to the base class,
 * so the row shows exactly what its binding layout declares.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vh;

import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.databinding.FamilyMemberItemBottomBinding;
import com.talvavia.werewolfkill.view.family.mine.member.vm.BottomVM;

public class BottomVH extends BaseViewHolder2<BottomVM, FamilyMemberItemBottomBinding> {
    public BottomVH(FamilyMemberItemBottomBinding binding) {
        super(binding);
    }

    @Override
    public void setItem(BottomVM item) {
        super.setItem(item);
    }
}
