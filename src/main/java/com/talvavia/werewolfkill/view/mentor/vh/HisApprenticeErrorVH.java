/*
 * Renders the row telling the viewer that another user's level is too low to take apprentices,
 * with a gender-specific label in the message.
 */
package com.talvavia.werewolfkill.view.mentor.vh;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.value_enum.GenderEnum;
import com.talvavia.werewolfkill.databinding.MasterItemHisApprenticeErrorBinding;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.vm.HisApprenticeErrorVM;

public class HisApprenticeErrorVH extends BaseMasterVh<HisApprenticeErrorVM, MasterItemHisApprenticeErrorBinding> {
    public HisApprenticeErrorVH(MasterActivity activity, MasterItemHisApprenticeErrorBinding binding) {
        super(activity, binding);
    }

    @Override
    public void setItem(HisApprenticeErrorVM item) {
        super.setItem(item);
        // GenderEnum.fromCode maps the user's gender code to a label, which fills the placeholder
        // of the apprentice_level_too_low string.
        String genderStr = GenderEnum.fromCode(this.item.user.gender).getLabel();
        binding.tvHisLevelNo25.setText(ResUtil.getFormattedString(R.string.apprentice_level_too_low, genderStr));
    }
}
