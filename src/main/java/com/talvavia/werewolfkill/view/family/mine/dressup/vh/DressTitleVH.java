/*
 * Holder for the title row at the top of the dress-up grid; it binds its DressTitleVM through the
 * base setItem only and adds no view changes or click handling.
 */
package com.talvavia.werewolfkill.view.family.mine.dressup.vh;

import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.databinding.DressTitleItemBinding;
import com.talvavia.werewolfkill.view.family.mine.dressup.vm.DressTitleVM;

public class DressTitleVH extends BaseViewHolder2<DressTitleVM, DressTitleItemBinding> {

    public DressTitleVH(DressTitleItemBinding binding) {
        super(binding);
    }

    @Override
    public void setItem(DressTitleVM item) {
        super.setItem(item);
    }
}
