/*
 * Binds dress shop items, each an AppConfig.BaseDressBean or one of its subtypes, into recycled
 * item views. onBindViewHolder picks the extras by subtype: RingsBean items may show a broadcast
 * label and a discount corner tag, and FamilyBoxDressBean items show a level icon. The get_from
 * code then decides the price row. Purchasable items show a gold price, family box items that are
 * not purchasable show a family-coin price, and the rest show the activity view instead. bindPrice
 * turns the loosely typed price into an integer for display.
 */
package com.talvavia.werewolfkill.view.mall.recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.DressItemViewBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.view.mall.recharge.model.DressGetFrom;

import java.util.ArrayList;

public class DressAdapter extends BaseRecyclerAdapter<AppConfig.BaseDressBean, DressAdapter.DressItemVH> {
    public DressAdapter(OnItemClickListener<AppConfig.BaseDressBean> listener) {
        super(listener);
    }


    @NonNull
    @Override
    public DressItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DressItemViewBinding binding = DressItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DressItemVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DressItemVH holder, int position) {
        AppConfig.BaseDressBean dress = getItem(position);

        ImageLoadUtils.loadRoundedImage(dress.store_image, holder.binding.dressImg, 8);
        // Each view state below is set in both branches because holders are recycled and would
        // otherwise keep the previous item's visibility.
        holder.binding.dressImg.setVisibility(View.VISIBLE);

        // 处理广播和标签消息
        if (dress instanceof AppConfig.RingsBean) {
            AppConfig.RingsBean ringsBean = (AppConfig.RingsBean) dress;
            holder.binding.dressLabel.setVisibility(ringsBean.broadcast ? View.VISIBLE : View.GONE);

            holder.binding.tvLeftTop.setVisibility(View.GONE);
            // The corner tag shows only for purchasable rings while the current user holds at
            // least one discount ring card 8. prop_card is keyed by the card id as a string.
            if (dress.get_from == DressGetFrom.PURCHASE.code) {
                UserInfo userInfo = UserInfoProvider.getInstance().getUserInfo();
                if (userInfo != null && userInfo.prop_card != null) {
                    Integer ringCard8 = userInfo.prop_card.get(String.valueOf(PropCardEnum.DISCOUNT_RING_CARD_8.id));
                    if (ringCard8 != null && ringCard8 > 0) {
                        holder.binding.tvLeftTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            holder.binding.dressLabel.setVisibility(View.GONE);
            holder.binding.tvLeftTop.setVisibility(View.GONE);
        }

        boolean isFamilyBox = dress instanceof AppConfig.FamilyBoxDressBean;

        // 处理家族宝箱装扮
        if (isFamilyBox) {
            AppConfig.FamilyBoxDressBean familyBoxDressBean = (AppConfig.FamilyBoxDressBean) dress;
            // Levels 1, 2 and 3 map to the primary, middle and advance icons. Any other level,
            // such as 0 or 4, hides the icon.
            int boxLevel = familyBoxDressBean.boxLevel;

            holder.binding.iconLevel.setVisibility(View.VISIBLE);
            if (boxLevel == 1) {
                holder.binding.iconLevel.setImageResource(R.mipmap.ic_level_primary);
            } else if (boxLevel == 2) {
                holder.binding.iconLevel.setImageResource(R.mipmap.ic_level_middle);
            } else if (boxLevel == 3) {
                holder.binding.iconLevel.setImageResource(R.mipmap.ic_level_advance);
            } else {
                holder.binding.iconLevel.setVisibility(View.GONE);
            }
        } else {
            holder.binding.iconLevel.setVisibility(View.GONE);
        }

        holder.binding.dressName.setText(dress.name);

        // Purchase takes precedence, so a purchasable family box item is still priced in gold.
        if (dress.get_from == DressGetFrom.PURCHASE.code) {
            bindPrice(holder, R.mipmap.gold, dress.price);
        } else {
            if (isFamilyBox) { // 家族宝箱装扮用家族币
                bindPrice(holder, R.mipmap.family_coin, dress.price);
            } else {
                holder.binding.layoutPrice.setVisibility(View.GONE);
                holder.binding.dressActivity.setVisibility(View.VISIBLE);
            }
        }

        holder.bind(dress, position, itemClickListener);
    }

    /**
     * The int parameter named price is the currency icon, and priceObj is the amount. The amount
     * may be a Double or an ArrayList whose first element is the Double used; any other type,
     * including null, shows 0.
     */
    private void bindPrice(DressItemVH holder, @DrawableRes int price, Object priceObj) {
        Double priceValue = null;
        if (priceObj instanceof Double) {
            priceValue = (Double) priceObj;
        } else if (priceObj instanceof ArrayList) {
            priceObj = ((ArrayList) priceObj).get(0);
            priceValue = (Double) priceObj;
        }
        holder.binding.ivPrice.setImageResource(price);
        // The value is truncated, not rounded: 9.9 displays as 9, and a list [12.0, 30.0] displays
        // as 12.
        holder.binding.tvDressPrice.setText(String.valueOf(priceValue == null ? 0 : priceValue.intValue()));
        holder.binding.layoutPrice.setVisibility(View.VISIBLE);
        holder.binding.dressActivity.setVisibility(View.GONE);
    }

    public static class DressItemVH extends BaseRecyclerAdapter.BaseViewHolder<AppConfig.BaseDressBean> {
        private DressItemViewBinding binding;

        public DressItemVH(DressItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
