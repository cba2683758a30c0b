/*
 * Binds the header row of the member table. The manage column is shown only for two role levels.
 */
package com.talvavia.werewolfkill.view.family.mine.member.vh;

import android.view.View;

import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.databinding.FamilyMemberItemHeaderBinding;
import com.talvavia.werewolfkill.view.family.mine.member.vm.TableHeadVM;

public class TableHeadVH extends BaseViewHolder2<TableHeadVM, FamilyMemberItemHeaderBinding> {
    public TableHeadVH(FamilyMemberItemHeaderBinding binding) {
        super(binding);
    }

    @Override
    public void setItem(TableHeadVM item) {
        super.setItem(item);
        // A headIndex equal to the Role_2 or Role_3 level makes manageView visible. Any other
        // value sets it GONE, so the column takes no space, in step with the row buttons.
        this.binding.manageView.setVisibility(item.headIndex == FamilyRoleEnum.Role_2.level || item.headIndex == FamilyRoleEnum.Role_3.level ? View.VISIBLE : View.GONE);
    }
}
