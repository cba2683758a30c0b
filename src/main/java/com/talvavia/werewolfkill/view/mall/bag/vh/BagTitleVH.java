/*
 * Binds a section header in the bag grid, setting its text from a BagTitleVM and its top margin
 * from its position.
 */
package com.talvavia.werewolfkill.view.mall.bag.vh;

import androidx.recyclerview.widget.GridLayoutManager;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.BagTitleBinding;
import com.talvavia.werewolfkill.view.mall.bag.vm.BagTitleVM;

public class BagTitleVH extends BaseViewHolder2<BagTitleVM, BagTitleBinding> {
    public BagTitleVH(BagTitleBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public void bindWithPosition(final BagTitleVM dressTitleVM, int position, OnItemClickListener<BagTitleVM> listener) {

        super.bindWithPosition(dressTitleVM, position, listener);
        // The cast requires a GridLayoutManager parent. Position 0 gets no top margin and every
        // later header gets 10dp, which separates it from the items above. Both cases are assigned
        // because holders are recycled between positions.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) binding.getRoot().getLayoutParams();
        if (position > 0) {
            lp.topMargin = DimenUtil.dp2px(10);
        } else {
            lp.topMargin = 0;
        }
        binding.title.setText(dressTitleVM.title);
    }
}
