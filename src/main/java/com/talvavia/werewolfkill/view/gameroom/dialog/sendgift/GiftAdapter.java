/*
 * Binds one page of gifts into grid cells that show the image, name, price, bag count and
 * broadcast badge. The selected gift lives in the static SendGiftDialog.selectedGift, which all
 * pages share. A cell click updates that gift, asks the dialog to refresh its gift info and count,
 * and then has the parent PageAdapter rebind the pages that hold the old and new gift, so their
 * borders change. Each cell is sized from the screen width so that four fit in a row.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog.sendgift;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.bean.PageData;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.databinding.GiftItemBinding;
import com.talvavia.werewolfkill.databinding.SendGiftDialogBinding;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftVH> {
    /**
     * Holds the gifts for this page only; page_list is indexed directly by adapter position.
     */
    public PageData<AppConfig.GiftListBean> pageData;
    /**
     * Used on click to rebind the pages affected by a selection change; when null, only the dialog
     * is refreshed.
     */
    public PageAdapter pageAdapter;
    private SendGiftDialog dialog;
    private SendGiftDialogBinding binding;


    public GiftAdapter(SendGiftDialog dialog, SendGiftDialogBinding binding, PageAdapter pa, PageData<AppConfig.GiftListBean> pageData) {
        this.dialog = dialog;
        this.binding = binding;
        this.pageAdapter = pa;
        this.pageData = pageData;
    }

    @Override
    public void onBindViewHolder(@NonNull GiftVH holder, int position) {
        // An out-of-range position yields null and leaves the cell as it was, instead of binding
        // partial data.
        final AppConfig.GiftListBean gift = CollectionUtil.getAt(pageData.page_list, position);
        if (gift == null) {
            return;
        }
        ImageLoadUtils.loadImage(gift.img, holder.binding.imgGift);
        holder.binding.iconWeek.setVisibility(gift.is_week_gift ? View.VISIBLE : View.GONE);
        holder.binding.tvGiftName.setText(gift.desc);
        int currencyType = gift.currency_type;
        // Currency type 1 shows the diamond icon and the bean price; every other type falls back
        // to the coin icon and the coin price.
        if (currencyType == 1) {
            holder.binding.ivCoin.setImageResource(R.mipmap.diamond_small);
            holder.binding.tvGiftCoin.setText(StringUtil.format("%d", gift.bean));
        } else {
            // 金币，展示礼物的金币价格
            holder.binding.ivCoin.setImageResource(R.mipmap.ic_gift_coin);
            holder.binding.tvGiftCoin.setText(StringUtil.format("%d", gift.coin));
        }
        // With no gift selected, -1 is compared against gift_id, so no cell gets the selected
        // border.
        int giftId = SendGiftDialog.selectedGift != null ? SendGiftDialog.selectedGift.gift_id : -1;
        if (giftId == gift.gift_id) {
            //选中的
            holder.binding.viewSelectedBorder.setVisibility(View.VISIBLE);
            holder.binding.tvGiftCoin.setTextColor(Color.parseColor("#FFFFFF"));
            holder.binding.tvGiftCoin.setAlpha(1f);
        } else {
            holder.binding.viewSelectedBorder.setVisibility(View.GONE);
            holder.binding.tvGiftCoin.setTextColor(Color.parseColor("#80FFFFFF"));
            holder.binding.tvGiftCoin.setAlpha(0.9f);
        }
        //数量
        holder.binding.tvNum.setVisibility(dialog.isBagTab() && gift.num > 0 ? View.VISIBLE : View.GONE);
        holder.binding.tvNum.setText(String.valueOf(gift.num));
        //是否全服通知
        holder.binding.tvFullBroadcast.setVisibility(gift.broadcast ? View.VISIBLE : View.GONE);

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old selection is captured before it is overwritten, so its page can also be
                // rebound and lose its border.
                AppConfig.GiftListBean oldSelectedGift = SendGiftDialog.selectedGift;
                SendGiftDialog.selectedGift = gift;
                // The shared selection has to change first, because refreshGiftItems rebinds cells
                // that read it.
                dialog.refreshGiftInfo();
                dialog.setCountFromBean(gift);
                if (pageAdapter != null) {
                    pageAdapter.refreshGiftItems(oldSelectedGift, gift);
                }
            }
        });
    }

    @NonNull
    @Override
    public GiftVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is inflated without a parent, so explicit LayoutParams are set below.
        GiftItemBinding binding = GiftItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        int width = DimenUtil.dp2px(24);
        // With a 1080 px screen and 24 dp equal to 72 px, each cell is (1080 - 72) / 4 = 252 px
        // wide.
        width = (ScreenUtil.getScreenWidth() - width) / 4;
        // The height keeps an 88:104 aspect ratio: 252 * 104 / 88 = 297.8, truncated to 297 px.
        int height = (int) (width * 104 / 88f);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                width,
                height
        );
        binding.getRoot().setLayoutParams(layoutParams);
        return new GiftVH(binding);
    }

    @Override
    public int getItemCount() {
        // A null page gives zero items rather than failing.
        return pageData != null ? CollectionUtil.listSize(pageData.page_list) : 0;
    }

    public static class GiftVH extends RecyclerView.ViewHolder {
        public GiftItemBinding binding;

        public GiftVH(GiftItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
