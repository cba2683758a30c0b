/*
 * Adapter for the bag grid that maps each row model's type to a layout: headers use the title
 * binding and items use the dress item binding. getItemViewType returns the ordinal of the row's
 * type enum, and onCreateViewHolder maps that ordinal back to a holder.
 */
package com.talvavia.werewolfkill.view.mall.bag;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.BagTitleBinding;
import com.talvavia.werewolfkill.databinding.DressItemViewBinding;
import com.talvavia.werewolfkill.view.mall.bag.vh.BagItemVH;
import com.talvavia.werewolfkill.view.mall.bag.vh.BagTitleVH;
import com.talvavia.werewolfkill.view.mall.bag.vm.BaseBagVM;
import com.talvavia.werewolfkill.view.mall.bag.vm.BaseBagVMType;

public class BagAdapter extends BaseRecyclerAdapter<BaseBagVM, BaseViewHolder2<BaseBagVM, ViewBinding>> {
  public BagAdapter(OnItemClickListener<BaseBagVM> listener) {
    super(listener);
  }

  @Override
  public int getItemViewType(int position) {
    BaseBagVM dressTabVM = getItem(position);
    // Both this method and onCreateViewHolder rely on the same ordinals, so they stay consistent
    // if the enum is reordered.
    return dressTabVM.type.ordinal();
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder2<BaseBagVM, ViewBinding> holder, int position) {
    // The holder receives the position and click listener so a tap can report its row back to
    // BagActivity.
    holder.bindWithPosition(getItem(position), position, itemClickListener);
  }

  @NonNull
  @Override
  public BaseViewHolder2<BaseBagVM, ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    BaseViewHolder2 mHolder = null;
    if (viewType == BaseBagVMType.Title.ordinal()) {
      BagTitleBinding titleBinding =
          BagTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      mHolder = new BagTitleVH(titleBinding);
    } else if (viewType == BaseBagVMType.BagItem.ordinal()) {
      DressItemViewBinding itemBinding =
          DressItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      mHolder = new BagItemVH(itemBinding);
    }
    // A view type other than Title or BagItem leaves the holder null.
    return mHolder;
  }
}
