/*
 * Supplies ViewPager2 pages for the media viewer, one per BaseMediaVM item. getItemViewType turns
 * each item's type enum into its ordinal, and onCreateViewHolder maps that ordinal back to a
 * holder kind. An Image item gets an ImageMediaVH built with this adapter's long-click flag and
 * host activity. onBindViewHolder then hands the item at each position to its holder.
 */
package com.talvavia.werewolfkill.common.media.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.media.view.vh.BaseMediaVH;
import com.talvavia.werewolfkill.common.media.view.vh.ImageMediaVH;
import com.talvavia.werewolfkill.common.media.view.vm.BaseMediaVM;
import com.talvavia.werewolfkill.common.media.view.vm.BaseMediaVMType;
import com.talvavia.werewolfkill.databinding.MediaViewImageVhBinding;

public class MediaAdapter extends BaseRecyclerAdapter<BaseMediaVM, BaseMediaVH<BaseMediaVM, ViewBinding>> {
    /**
     * Copied into every image holder; it decides whether a long press opens the save sheet.
     */
    private boolean longClickEnabled;

    private MediaViewActivity activity;

    public MediaAdapter(boolean longClickEnabled, MediaViewActivity viewActivity) {
        this.longClickEnabled = longClickEnabled;
        this.activity = viewActivity;
    }

    @Override
    public int getItemViewType(int position) {
        BaseMediaVM mediaVM = this.getItem(position);
        // Image has ordinal 0, so every ImageMediaVM reports view type 0, which onCreateViewHolder
        // matches against BaseMediaVMType.Image.ordinal().
        return mediaVM.type.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMediaVH<BaseMediaVM, ViewBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Passes no listener; taps and long presses are wired inside the holder itself.
        holder.bindItem(this.getItem(position), position, null);
    }

    @NonNull
    @Override
    public BaseMediaVH<BaseMediaVM, ViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageMediaVH vh = null;
        if (viewType == BaseMediaVMType.Image.ordinal()) {
            MediaViewImageVhBinding viewBinding = MediaViewImageVhBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            vh = new ImageMediaVH(longClickEnabled, activity, viewBinding);
        } else if (viewType == BaseMediaVMType.Video.ordinal()) {
        }
        // Cast through the raw type because ImageMediaVH's narrower generic arguments cannot be
        // cast directly to this parameterization.
        return (BaseMediaVH<BaseMediaVM, ViewBinding>) (BaseMediaVH) vh;
    }

}
