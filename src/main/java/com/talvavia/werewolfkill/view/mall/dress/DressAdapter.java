/*
 * Binds dress items from the app config into recycler rows, choosing the badges and the price area
 * from each item's runtime subtype and its acquisition code. Rings get a broadcast label and can
 * get a top-left tag when the user holds the discount ring card. Family box items get a level
 * icon, and family reward items get a text tag. Purchasable items show a coin price, other family
 * items show a price with a second icon, and everything else shows the activity view instead of a
 * price.
 */
package com.talvavia.werewolfkill.view.mall.dress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.UserInfo;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.config.FamilyBaseDressInfo;
import com.talvavia.werewolfkill.bean.config.FamilyBoxDressInfo;
import com.talvavia.werewolfkill.bean.config.FamilyRewardDressInfo;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.DressItemViewBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.view.mall.dress.model.DressGetFrom;

import java.util.ArrayList;
import java.util.Map;

public class DressAdapter extends BaseRecyclerAdapter<AppConfig.BaseDressBean, DressAdapter.DressItemVH> {
    public DressAdapter(OnItemClickListener<AppConfig.BaseDressBean> itemClickListener) {
        super(itemClickListener);
    }

    @NonNull
    @Override
    public DressItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, because the recycler view attaches the
        // row itself.
        DressItemViewBinding dressItemViewBinding = DressItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DressItemVH(dressItemViewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull DressItemVH viewHolder, int position) {
        // If no item comes back for this position, the method returns early and the holder keeps
        // whatever views a previous bind left on it.
        AppConfig.BaseDressBean dress = CollectionUtil.getAt(items,position);
        if(dress==null)
            return ;

        // Loads the store image with a corner radius of 8, then makes sure the image is visible.
        ImageLoadUtils.loadRoundedImage(dress.store_image, viewHolder.binding.dressImg,8);
        viewHolder.binding.dressImg.setVisibility(View.VISIBLE);

        if(dress instanceof AppConfig.RingsBean) {
            AppConfig.RingsBean ringsBean = (AppConfig.RingsBean) dress;
            viewHolder.binding.dressLabel.setVisibility(ringsBean.broadcast ? View.VISIBLE : View.GONE);
            // The tag is hidden first, so a recycled holder never keeps it unless the check below
            // passes for this ring.
            viewHolder.binding.tvLeftTop.setVisibility(View.GONE);
            if (dress.get_from == DressGetFrom.PURCHASE.code) {
                // Only a ring whose get_from matches the purchase code reaches this lookup. A
                // missing user info object, a null card map or a null count leaves the tag hidden.
                UserInfo info = UserInfoProvider.getInstance().getUserInfo();
                if(info!=null){
                    Map<String,Integer> propCards= info.prop_card;
                    if(propCards!=null){
                        // The map is keyed by the card id in decimal text, so id 8 would be looked
                        // up as "8". A count of 0 still keeps the tag hidden.
                        Integer count = propCards.get(String.valueOf(PropCardEnum.DISCOUNT_RING_CARD_8.id));
                        if(count!=null&&count>0){
                            viewHolder.binding.tvLeftTop.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            // Items that are not rings reset both ring views, because a holder may have been bound
            // to a ring before.
            viewHolder.binding.dressLabel.setVisibility(View.GONE);
            viewHolder.binding.tvLeftTop.setVisibility(View.GONE);
        }

        if (dress instanceof FamilyBoxDressInfo) {
            FamilyBoxDressInfo info = (FamilyBoxDressInfo) dress;
            int boxLevel = info.getBoxLevel();
            viewHolder.binding.iconLevel.setVisibility(View.VISIBLE);
            // Levels 1, 2 and 3 each map to their own drawable. Any other value, such as 0 or 4,
            // hides the icon.
            if (boxLevel == 1) {
                viewHolder.binding.iconLevel.setImageResource(R.drawable.icon_bnz);
            } else if (boxLevel == 2) {
                viewHolder.binding.iconLevel.setImageResource(R.drawable.icon_by);
            } else if (boxLevel == 3) {
                viewHolder.binding.iconLevel.setImageResource(R.drawable.icon_tjlx);
            } else {
                viewHolder.binding.iconLevel.setVisibility(View.GONE);
            }
        } else {
            viewHolder.binding.iconLevel.setVisibility(View.GONE);
        }

        // Reward items always show their tag text, and the view is hidden for every other type.
        if (dress instanceof FamilyRewardDressInfo) {
            FamilyRewardDressInfo info = (FamilyRewardDressInfo) dress;
            viewHolder.binding.familyDressLabel.setText(info.getTag());
            viewHolder.binding.familyDressLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.familyDressLabel.setVisibility(View.GONE);
        }

        viewHolder.binding.dressName.setText(dress.name);

        // The purchase check comes first, so a family item with the purchase code gets the coin
        // icon, not the family icon.
        if (dress.get_from == DressGetFrom.PURCHASE.code) {
            bindPrice(viewHolder, R.drawable.icon_coin, dress.price);
        } else if(dress instanceof FamilyBaseDressInfo) {
            bindPrice(viewHolder, R.drawable.icon_gongxian, dress.price);
        } else {
            // Free or event items hide the price row and show the activity view instead. bindPrice
            // does the opposite.
            viewHolder.binding.layoutPrice.setVisibility(View.GONE);
            viewHolder.binding.dressActivity.setVisibility(View.VISIBLE);
        }

        viewHolder.bind(dress,position,this.itemClickListener);
    }

    // the price is either a single number or a list whose first entry is shown
    private void bindPrice(DressItemVH viewHolder, @DrawableRes int priceIcon, Object rawPrice) {
        // If the raw price is neither a Double nor an ArrayList, price stays null and 0 is shown.
        Double price = null;
        if (rawPrice instanceof Double) {
            price = (Double) rawPrice;
        } else if (rawPrice instanceof ArrayList) {
            price = ((ArrayList<Double>) rawPrice).get(0);
        }
        viewHolder.binding.ivPrice.setImageResource(priceIcon);
        // intValue truncates, so a price of 12.9 displays as "12".
        int priceValue = price == null ? 0 : price.intValue();
        viewHolder.binding.tvDressPrice.setText(String.valueOf(priceValue));
        viewHolder.binding.layoutPrice.setVisibility(View.VISIBLE);
        viewHolder.binding.dressActivity.setVisibility(View.GONE);
    }

    public static class DressItemVH extends BaseRecyclerAdapter.BaseViewHolder<AppConfig.BaseDressBean> {

        /**
         * Row views from the inflated item layout, which the adapter reads directly when binding.
         */
        private DressItemViewBinding binding;

        public DressItemVH(DressItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
