/*
 * Shows a gift wall with one cell per gift, each with image, name and count. setGiftCounts takes a
 * map from gift id to count, fetches the matching gift configs, sorts them by charm from highest
 * to lowest and redraws everything. onBindViewHolder then reads each cell's count back from that
 * same map.
 */
package com.talvavia.werewolfkill.view.giftrecord;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.GiftWallItemBinding;
import com.talvavia.werewolfkill.provider.ConfigProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftWallAdapter extends RecyclerView.Adapter<GiftWallAdapter.GiftWallVH> {

    /**
     * 礼物
     */
    private List<AppConfig.GiftListBean> gifts;

    /**
     * 礼物的数量 gift_id:count
     */
    private Map<Integer, Integer> giftCounts;


    @Override
    public void onBindViewHolder(@NonNull GiftWallVH holder, int position) {

        AppConfig.GiftListBean gift = gifts.get(position);
        // The count is unboxed from the map by gift_id. gifts was built from this map's keys in
        // setGiftCounts, so each bound gift is looked up by one of those keys.
        int count = giftCounts.get(gift.gift_id);
        ImageLoadUtils.loadImage(gift.img, holder.binding.giftImg);
        holder.binding.giftCount.setText(Integer.toString(count));
        holder.binding.giftName.setText(gift.desc);
    }

    @NonNull
    @Override
    public GiftWallVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        GiftWallItemBinding binding = GiftWallItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GiftWallVH(binding);
    }

    public void setGiftCounts(Map<Integer, Integer> gifts) {

        // A null map is replaced by an empty one, so the keySet call below has a map to read.
        if (gifts == null) {
            gifts = new HashMap<>();
        }

        // The previous map is cleared before being replaced. It is held by reference, so a caller
        // that passed it earlier sees it emptied.
        if (this.giftCounts != null) {
            this.giftCounts.clear();
        }

        this.giftCounts = gifts;
        this.gifts = ConfigProvider.getInstance().getGiftLists(new ArrayList<>(gifts.keySet()));
        if (this.gifts != null && this.gifts.size() > 0) {

            // Sorts by charm, descending: charms 10, 50 and 30 are shown as 50, 30, 10.
            Collections.sort(this.gifts, new Comparator<AppConfig.GiftListBean>() {
                @Override
                public int compare(AppConfig.GiftListBean o1, AppConfig.GiftListBean o2) {
                    return o2.charm - o1.charm;
                }
            });

        }

        // Both the list and its order may change completely, so the whole data set is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.listSize(gifts);
    }

    public static class GiftWallVH extends BaseRecyclerAdapter.BaseViewHolder {

        private GiftWallItemBinding binding;

        public GiftWallVH(GiftWallItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
