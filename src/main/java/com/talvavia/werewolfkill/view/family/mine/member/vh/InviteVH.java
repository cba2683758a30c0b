/*
 * Shows the family's member count against its limit, plus an invite button. setItem formats
 * familyDetail.num and num_limit into a string resource and wires the button to share familyDetail
 * through WX_SNS.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vh;

import android.view.View;

import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.databinding.FamilyMemberItemInviteBinding;
import com.talvavia.werewolfkill.view.family.mine.member.vm.CountVM;
import com.talvavia.werewolfkill.wxapi.WX_SNS;

public class InviteVH extends BaseViewHolder2<CountVM, FamilyMemberItemInviteBinding> {
    public InviteVH(FamilyMemberItemInviteBinding binding) {
        super(binding);
    }

    @Override
    public void setItem(final CountVM vm) {
        super.setItem(vm);
        // The format takes two arguments, count then limit. For example, num 12 and num_limit 30
        // fill the resource's two placeholders in that order.
        this.binding.tvNumber.setText(ResUtil.getFormattedString(R.string.apprentice_prestige_value,
                vm.familyDetail.num, vm.familyDetail.num_limit));
        this.binding.imgInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vm is final and captured, so a click shares the familyDetail that was bound at
                // setItem time.
                WX_SNS.getInstance().shareFamily(vm.familyDetail);
            }
        });
    }
}
