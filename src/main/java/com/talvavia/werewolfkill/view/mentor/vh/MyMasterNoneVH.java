/*
 * Binds the row shown in the master list when there is no master card to display; its explanation
 * block is hidden when the view model says a master exists.
 */
package com.talvavia.werewolfkill.view.mentor.vh;

import android.view.View;

import com.talvavia.werewolfkill.databinding.MasterItemMyMasterNoneBinding;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.vm.MyMasterNoneVM;
import com.talvavia.werewolfkill.view.rmdMaster.RMDMasterActivity;

public class MyMasterNoneVH extends BaseMasterVh<MyMasterNoneVM, MasterItemMyMasterNoneBinding> {
    public MyMasterNoneVH(MasterActivity act, MasterItemMyMasterNoneBinding binding) {
        super(act, binding);
    }

    @Override
    public void bindData(MyMasterNoneVM vm) {
        super.bindData(vm);

        binding.layoutWhatMaster.setVisibility(vm.hasMaster ? View.GONE : View.VISIBLE);
        binding.tvTakeMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the recommended-master screen with true; the apprentice panel's empty
                // slots open the same screen with false.
                RMDMasterActivity.start(view.getContext(), true);
            }
        });
    }
}
