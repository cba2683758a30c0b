/*
 * Feeds the leisure banner pager with a near-endless range of positions that map back onto the
 * configured banner list, so paging wraps around. The item views come from BannerVH.
 */
package com.talvavia.werewolfkill.view.main.leisure.banner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.databinding.LeisureBannerBinding;

public class BannerAdapter extends BaseRecyclerAdapter<AppConfig.ExtraBean.VoiceBean.BannerBean, BannerVH> {

    @Override
    public void onBindViewHolder(@NonNull BannerVH holder, int position) {
        super.onBindViewHolder(holder, position);
        // Wraps the position onto the real list. For example, with 3 banners position 7 gives 7 %
        // 3 = 1. With no banners getItemCount returns 0, so this is never reached with a size of
        // zero.
        holder.setItem(getItem(position % CollectionUtil.listSize(items)));
    }

    @NonNull
    @Override
    public BannerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LeisureBannerBinding binding = LeisureBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerVH(binding);
    }

    // Effectively endless so the banner can loop over its items; no banners, no pages.
    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(items) ? 0 : Integer.MAX_VALUE;
    }
}
