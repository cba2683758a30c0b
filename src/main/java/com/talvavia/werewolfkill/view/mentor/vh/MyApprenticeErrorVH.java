/*
 * Binds the error row of the apprentice list; it adds nothing to the base binding, so the row
 * shows only what its layout holds.
 */
package com.talvavia.werewolfkill.view.mentor.vh;

import com.talvavia.werewolfkill.databinding.MasterItemMyApprenticeErrorBinding;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.vm.MyApprenticeErrorVM;

public class MyApprenticeErrorVH extends BaseMasterVh<MyApprenticeErrorVM, MasterItemMyApprenticeErrorBinding> {
    public MyApprenticeErrorVH(MasterActivity act, MasterItemMyApprenticeErrorBinding binding) {
        super(act, binding);
    }

    @Override
    public void bindData(MyApprenticeErrorVM vm) {
        super.bindData(vm);
    }
}
