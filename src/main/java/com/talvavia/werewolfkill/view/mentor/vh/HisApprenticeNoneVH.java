/*
 * Renders the row for another user who has no apprentices. It shows a gendered "no apprentice" tip
 * and a link that opens MasterTakeDialog with that user's prestige and profile.
 */
package com.talvavia.werewolfkill.view.mentor.vh;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.value_enum.GenderEnum;
import com.talvavia.werewolfkill.databinding.MasterItemHisApprenticeNoneBinding;
import com.talvavia.werewolfkill.view.mentor.MasterActivity;
import com.talvavia.werewolfkill.view.mentor.dialog.MasterTakeDialog;
import com.talvavia.werewolfkill.view.mentor.fragment.ApprenticeFragment;
import com.talvavia.werewolfkill.view.mentor.vm.HisApprenticeNoneVM;

public class HisApprenticeNoneVH extends BaseMasterVh<HisApprenticeNoneVM, MasterItemHisApprenticeNoneBinding> {
    /**
     * Passed in through the constructor and kept for the row; the bind and click paths here do not
     * read it.
     */
    private ApprenticeFragment apprenticeFragment;

    public HisApprenticeNoneVH(MasterActivity activity, ApprenticeFragment apprenticeFragment, MasterItemHisApprenticeNoneBinding binding) {
        super(activity, binding);
        this.apprenticeFragment = apprenticeFragment;
    }

    /**
     * The dialog gets master_prestige from the row's apprenticeship data and the viewed user's
     * profile.
     */
    private void showTakeDialog() {
        MasterTakeDialog dialog = new MasterTakeDialog(binding.getRoot().getContext());
        dialog.setData(this.item.apprenticeShip.master_prestige, this.item.user);
        dialog.show();
    }

    @Override
    public void setItem(HisApprenticeNoneVM item) {
        super.setItem(item);
        // The same gender label fills both the no-apprentice tip and the take tip below.
        String genderStr = GenderEnum.fromCode(this.item.user.gender).getLabel();
        String noRelationTip = ResUtil.getFormattedString(R.string.apprentice_none_tip, genderStr);
        binding.tvNoApprentice.setText(noRelationTip);

        // 他收您为徒
        String takeTip = ResUtil.getFormattedString(R.string.apprentice_take_tip, GenderEnum.fromCode(this.item.user.gender).getLabel());
        binding.tvTakeHimMaster.setText(takeTip);
        // The listener is set again on every bind, so it always opens the dialog for the item
        // currently bound.
        binding.tvTakeHimMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTakeDialog();
            }
        });
    }
}
