/*
 * Row holder for a plain String item: setDataAt lets the base class record the data and position,
 * then writes the string into the tips text view.
 */
package com.talvavia.werewolfkill.view.friend;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.databinding.NumTipsBottomItemBinding;

public class BottomVH extends BaseRecyclerAdapter.BaseViewHolder<String> {

    private NumTipsBottomItemBinding binding;

    public BottomVH(NumTipsBottomItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void setDataAt(String data, int position) {
        super.setDataAt(data, position);
        binding.tvNumTips.setText(data);
    }
}
