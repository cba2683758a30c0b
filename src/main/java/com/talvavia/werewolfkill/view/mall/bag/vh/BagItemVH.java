/*
 * Binds one bag grid cell from a BagItemVM and picks the layout from the runtime type of its item:
 * dress item, prop card, gift card or title. Dress items and cards fill the shared image, name and
 * activity text. A title instead builds an SVGA or WebP view inside its own container, sized from
 * the title's aspect ratio. After the type-specific binding, the activity text is made visible and
 * bindItem is called with the listener.
 */
package com.talvavia.werewolfkill.view.mall.bag.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.app.WKApplication;
import com.talvavia.werewolfkill.base.BaseViewHolder2;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.DressItemViewBinding;
import com.talvavia.werewolfkill.view.mall.bag.vm.BagItemVM;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

public class BagItemVH extends BaseViewHolder2<BagItemVM, DressItemViewBinding> {
    public BagItemVH(DressItemViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public void bindWithPosition(final BagItemVM bagItemVM, int position, OnItemClickListener<BagItemVM> listener) {
        super.bindWithPosition(bagItemVM, position, listener);
        // The cast requires the holder to sit in a RecyclerView laid out by a GridLayoutManager;
        // any other layout manager throws ClassCastException. With 1.5dp on each side,
        // neighbouring cells end up 3dp apart.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) binding.getRoot().getLayoutParams();
        lp.setMarginEnd(DimenUtil.dp2px(1.5f));
        lp.setMarginStart(DimenUtil.dp2px(1.5f));

        // Both visibilities are set on every bind because holders are recycled and may have shown
        // another item type before.
        boolean isTitle = bagItemVM.item instanceof AppConfig.TitleBean;
        binding.dressImg.setVisibility(isTitle ? View.GONE : View.VISIBLE);
        binding.layoutTitle.setVisibility(isTitle ? View.VISIBLE : View.GONE);
        // The checks run in order, so an item that matches several types takes the first branch. A
        // RingsBean gets its special text only through this branch.
        if (bagItemVM.item instanceof AppConfig.BaseDressBean) {
            // 装扮的情况
            AppConfig.BaseDressBean baseDressBean = (AppConfig.BaseDressBean) bagItemVM.item;
            ImageLoadUtils.loadRoundedImage(baseDressBean.store_image, binding.dressImg, 8);
            binding.dressName.setText(baseDressBean.name);
            binding.iconUse.setVisibility(bagItemVM.inUse ? View.VISIBLE : View.GONE);

            if (bagItemVM.item instanceof AppConfig.RingsBean) {
                // For rings, the activity line shows the count through the contain_some format,
                // and the label is shown only when broadcast is true.
                binding.dressActivity.setText(ResUtil.getFormattedString(R.string.contain_some, ((AppConfig.RingsBean) bagItemVM.item).num));
                binding.dressLabel.setVisibility(((AppConfig.RingsBean) bagItemVM.item).broadcast ? View.VISIBLE : View.GONE);
            } else {
                // Other dress items show their expiry text. The label is hidden explicitly so that
                // a recycled ring cell does not leave it visible.
                binding.dressActivity.setText(baseDressBean.expireTime);
                binding.dressLabel.setVisibility(View.GONE);
            }

        } else if (bagItemVM.item instanceof AppConfig.PropCardBean) {
            // 游戏道具卡
            AppConfig.PropCardBean propCardBean = (AppConfig.PropCardBean) bagItemVM.item;
            // The card branches reuse bindDressCard and leave the in-use icon and label as they
            // were.
            bindDressCard(propCardBean.img, propCardBean.name, propCardBean.num);

        } else if (bagItemVM.item instanceof AppConfig.GiftCardBean) {
            // 礼物的情况
            AppConfig.GiftCardBean giftCardBean = (AppConfig.GiftCardBean) bagItemVM.item;
            bindDressCard(giftCardBean.img, giftCardBean.name, giftCardBean.num);

        } else if (isTitle) {
            // 称号的情况
            binding.layoutTitle.removeAllViews();
            AppConfig.TitleBean titleBean = (AppConfig.TitleBean) bagItemVM.item;
            float bagTitleWidth;
            // The width keeps the asset's aspect ratio at a fixed 20dp height: a 188x40 title
            // gives 188*20/40 = 94dp. A height of zero or less falls back to 94dp, which avoids
            // division by zero.
            if (titleBean.height > 0) {
                bagTitleWidth = titleBean.width * 20f / titleBean.height;
            } else {
                bagTitleWidth = 94;
            }
            // 称号宽度
            ViewGroup.LayoutParams lpView = new ViewGroup.LayoutParams(DimenUtil.dp2px(bagTitleWidth), DimenUtil.dp2px(20));
            // 支持嵌套动图和svga
            if (!StringUtil.isBlank(titleBean.svga)) {
                // SVGA wins when both svga and webp are set. If both are blank, no view is added
                // and the container stays empty. Views are created with the application context.
                WKSVGAImageView svgaImageView = new WKSVGAImageView(WKApplication.getInstance());
                svgaImageView.setLayoutParams(lpView);
                binding.layoutTitle.addView(svgaImageView);
                ImageLoadUtilsX.loadSvga(titleBean.svga, svgaImageView);
            } else if (!StringUtil.isBlank(titleBean.webp)) {
                ImageView titleWebp = new ImageView(WKApplication.getInstance());
                titleWebp.setLayoutParams(lpView);
                binding.layoutTitle.addView(titleWebp);
                ImageLoadUtilsX.loadUrl(titleBean.webp, titleWebp);
            }

            binding.dressName.setText(titleBean.name);
            binding.dressActivity.setText(titleBean.expireTime);
            binding.iconUse.setVisibility(bagItemVM.inUse ? View.VISIBLE : View.GONE);
        }
        // This runs after every branch, so all item types show the activity line.
        binding.dressActivity.setVisibility(View.VISIBLE);

        // bindItem is called last, after all view content has been set.
        bindItem(bagItemVM, position, listener);
    }

    /**
     * Fills the image, name and activity text for card items. A positive num shows the count
     * through contain_some; for example, num 3 gives the formatted count. Zero or a negative num
     * shows the go_to_wear string instead.
     */
    private void bindDressCard(String img, String name, long num) {
        ImageLoadUtils.loadRoundedImage(img, binding.dressImg, 8);
        binding.dressName.setText(name);
        if (num > 0) {
            binding.dressActivity.setText(ResUtil.getFormattedString(R.string.contain_some, num));
        } else {
            binding.dressActivity.setText(R.string.go_to_wear);
        }
    }
}
