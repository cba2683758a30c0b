/*
 * Adapter for the dress-up grid. Each BaseDressVM's type ordinal becomes its view type, and
 * onCreateViewHolder maps that type to a title holder or an accessory holder. Binding hands the
 * item at each position to the holder's setItem. The owning DressUpFragment is handed to every
 * accessory holder so that a successful dress change can ask the fragment to reload the family.
 */
package com.talvavia.werewolfkill.view.family.mine.dressup;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.databinding.DressAccessoryItemBinding;
import com.talvavia.werewolfkill.databinding.DressTitleItemBinding;
import com.talvavia.werewolfkill.view.family.mine.dressup.vh.DressAccessoryVH;
import com.talvavia.werewolfkill.view.family.mine.dressup.vh.DressTitleVH;
import com.talvavia.werewolfkill.view.family.mine.dressup.vm.BaseDressVM;
import com.talvavia.werewolfkill.view.family.mine.dressup.vm.BaseDressVMType;

public class DressUpAdapter extends BaseRecyclerAdapter<BaseDressVM, BaseViewHolder2<BaseDressVM, ViewBinding>> {

    /**
     * Passed into each DressAccessoryVH created in onCreateViewHolder.
     */
    public DressUpFragment fragment;

    public DressUpAdapter(DressUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Both this method and onCreateViewHolder work with ordinal(), so the two stay in step
        // even if the BaseDressVMType constants are reordered.
        BaseDressVM vm = getItem(position);
        return vm.type.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2<BaseDressVM, ViewBinding> holder, int position) {
        // The holder's own setItem does all the binding, so each holder type decides what its row
        // shows.
        holder.setItem(getItem(position));
    }

    @NonNull
    @Override
    public BaseViewHolder2<BaseDressVM, ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder2 holder = null;

        // Title rows get no fragment, since DressTitleVH adds no click handling.
        if (viewType == BaseDressVMType.Title.ordinal()) {
            DressTitleItemBinding titleBinding = DressTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new DressTitleVH(titleBinding);
            return holder;
        }

        // Accessory rows need the fragment because their click path calls refreshFamily on it.
        if (viewType == BaseDressVMType.DressItem.ordinal()) {
            DressAccessoryItemBinding itemBinding = DressAccessoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new DressAccessoryVH(this.fragment, itemBinding);
            return holder;
        }


        return holder;
    }
}
