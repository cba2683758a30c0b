/*
 * Binds a TitleVM to the title row of the mentor list by putting the model's title string into the
 * row's text view.
 */
package com.talvavia.werewolfkill.view.mentor.vh;

import com.talvavia.werewolfkill.databinding.MasterItemTitleBinding;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.vm.TitleVM;

public class TitleVH extends BaseMasterVh<TitleVM, MasterItemTitleBinding> {
    public TitleVH(MasterActivity masterActivity, MasterItemTitleBinding masterItemTitleBinding) {
        super(masterActivity, masterItemTitleBinding);
    }

    @Override
    public void bindData(TitleVM titleVM) {
        // Runs first because the title is read from this.item rather than from the argument.
        super.bindData(titleVM);
        this.binding.tvTitle.setText(this.item.title);
    }
}
