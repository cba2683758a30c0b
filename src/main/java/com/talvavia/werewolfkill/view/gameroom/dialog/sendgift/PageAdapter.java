/*
 * Pages the gift list. Each page view holds a four-column grid, and a fresh GiftAdapter is built
 * for that page's data on every bind. When the selected gift changes, refreshGiftItems rebinds
 * only the pages that contain the old or new gift, matched by gift_id. This recreates their grid
 * adapters and redraws the selection borders.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.bean.PageData;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.databinding.SendGiftDialogBinding;
import com.talvavia.werewolfkill.databinding.SendGiftPageBinding;

import java.util.Comparator;
import java.util.List;

public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageVH> {

    /**
     * Each entry is one page of gifts; its index is the adapter position.
     */
    public List<PageData<AppConfig.GiftListBean>> pages;
    private SendGiftDialog dialog;
    private SendGiftDialogBinding binding;


    public PageAdapter(SendGiftDialog dialog, SendGiftDialogBinding binding, List<PageData<AppConfig.GiftListBean>> pages) {
        this.dialog = dialog;
        this.binding = binding;
        this.pages = pages;
    }

    @Override
    public void onBindViewHolder(@NonNull PageVH holder, int position) {
        // Replacing the layout manager and adapter on every bind means a recycled page view never
        // keeps the previous page's gifts.
        holder.binding.giftPageRecycler.setLayoutManager(new GridLayoutManager(null, 4));
        holder.binding.giftPageRecycler.setAdapter(new GiftAdapter(dialog, binding, this, pages.get(position)));
    }

    @NonNull
    @Override
    public PageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SendGiftPageBinding binding = SendGiftPageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Without an animator, grid updates appear at once instead of animating.
        binding.giftPageRecycler.setItemAnimator(null);
        return new PageVH(binding);
    }

    public void refreshGiftItems(AppConfig.GiftListBean oldSelectedGift, AppConfig.GiftListBean gift) {
        // For example, with three pages, the old gift on page 0 and the new one on page 2, only
        // pages 0 and 2 are rebound; if both are on one page, that page is notified once.
        for (int i = 0; i < getItemCount(); i++) {
            PageData<AppConfig.GiftListBean> page = pages.get(i);

            boolean inOld = CollectionUtil.containsItem(page.page_list, oldSelectedGift, new Comparator<AppConfig.GiftListBean>() {
                @Override
                public int compare(AppConfig.GiftListBean o1, AppConfig.GiftListBean o2) {
                    // Gifts are treated as the same when their ids match, so the comparator
                    // returns zero for equal gift_id values.
                    return o1.gift_id - o2.gift_id;
                }
            });
            boolean newIn = CollectionUtil.containsItem(page.page_list, gift, new Comparator<AppConfig.GiftListBean>() {
                @Override
                public int compare(AppConfig.GiftListBean o1, AppConfig.GiftListBean o2) {
                    return o1.gift_id - o2.gift_id;
                }
            });
            if (inOld || newIn) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.listSize(pages);
    }

    public static class PageVH extends RecyclerView.ViewHolder {
        public SendGiftPageBinding binding;

        public PageVH(SendGiftPageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
