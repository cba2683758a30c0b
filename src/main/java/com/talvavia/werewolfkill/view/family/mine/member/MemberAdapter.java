/*
 * Turns the member list's BaseMemVM rows into views. getItemViewType reports each row's type as
 * its enum ordinal, and onCreateViewHolder matches that ordinal back to a BaseMemVMType branch.
 * Each branch inflates the matching layout binding and wraps it in its view holder.
 * onBindViewHolder then passes the row model to the holder, so all per-row drawing lives in the
 * holders. The owning MemberFragment is kept so the apply and member holders can reach it.
 */
package com.talvavia.werewolfkill.view.family.mine.member;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.databinding.FamilyMemberItemApplyBinding;
import com.talvavia.werewolfkill.databinding.FamilyMemberItemBottomBinding;
import com.talvavia.werewolfkill.databinding.FamilyMemberItemHeaderBinding;
import com.talvavia.werewolfkill.databinding.FamilyMemberItemInviteBinding;
import com.talvavia.werewolfkill.databinding.FamilyMemberItemLowContributBinding;
import com.talvavia.werewolfkill.databinding.FamilyMemberItemRealBinding;
import com.talvavia.werewolfkill.view.family.mine.member.vh.ApplyVH;
import com.talvavia.werewolfkill.view.family.mine.member.vh.BottomVH;
import com.talvavia.werewolfkill.view.family.mine.member.vh.InviteVH;
import com.talvavia.werewolfkill.view.family.mine.member.vh.LowContributionVH;
import com.talvavia.werewolfkill.view.family.mine.member.vh.MemberVH;
import com.talvavia.werewolfkill.view.family.mine.member.vh.TableHeadVH;
import com.talvavia.werewolfkill.view.family.mine.member.vm.BaseMemVM;
import com.talvavia.werewolfkill.view.family.mine.member.vm.BaseMemVMType;

public class MemberAdapter extends BaseRecyclerAdapter<BaseMemVM, BaseViewHolder2<BaseMemVM, ViewBinding>> {
    public MemberFragment fragment;

    public MemberAdapter(MemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        BaseMemVM item = getItem(position);
        // A row whose type field is null fails here with a NullPointerException. The ordinal
        // returned here is the viewType that onCreateViewHolder later compares against.
        return item.type.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2<BaseMemVM, ViewBinding> holder, int position) {
        // The adapter does no view work itself; the holder's setItem gets the whole row model.
        holder.setItem(getItem(position));
    }

    @NonNull
    @Override
    public BaseViewHolder2<BaseMemVM, ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A view type with no branch below leaves viewHolder null, and that null is returned to
        // RecyclerView. Every BaseMemVMType a row can carry needs its own branch.
        BaseViewHolder2 viewHolder = null;
        // Both sides use ordinal(), so reordering BaseMemVMType keeps the mapping intact. Adding a
        // constant still needs a branch here. The Count type is drawn with the invite layout and
        // InviteVH.
        if (viewType == BaseMemVMType.Apply.ordinal()) {
            FamilyMemberItemApplyBinding binding = FamilyMemberItemApplyBinding.inflate(inflater, parent, false);
            // Only ApplyVH and MemberVH receive the fragment; the other holders get just their
            // binding.
            viewHolder = new ApplyVH(fragment, binding);
        } else if (viewType == BaseMemVMType.Count.ordinal()) {
            FamilyMemberItemInviteBinding binding = FamilyMemberItemInviteBinding.inflate(inflater, parent, false);
            viewHolder = new InviteVH(binding);
        } else if (viewType == BaseMemVMType.TableHead.ordinal()) {
            FamilyMemberItemHeaderBinding binding = FamilyMemberItemHeaderBinding.inflate(inflater, parent, false);
            viewHolder = new TableHeadVH(binding);
        } else if (viewType == BaseMemVMType.Member.ordinal()) {
            FamilyMemberItemRealBinding binding = FamilyMemberItemRealBinding.inflate(inflater, parent, false);
            viewHolder = new MemberVH(fragment, binding);
        } else if (viewType == BaseMemVMType.LowContribution.ordinal()) {
            FamilyMemberItemLowContributBinding binding = FamilyMemberItemLowContributBinding.inflate(inflater, parent, false);
            viewHolder = new LowContributionVH(binding);
        } else if (viewType == BaseMemVMType.Bottom.ordinal()) {
            FamilyMemberItemBottomBinding binding = FamilyMemberItemBottomBinding.inflate(inflater, parent, false);
            viewHolder = new BottomVH(binding);
        }

        return viewHolder;
    }
}
