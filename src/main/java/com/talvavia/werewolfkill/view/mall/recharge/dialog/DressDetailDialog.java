/*
 * Shows the details of one decoration item and lets the user buy it with coins. On creation,
 * bindDressContent picks a layout branch from the item bean's runtime class, fills the preview
 * views and builds one PriceView per price option, keeping the chosen option in selectedPriceView.
 * The bottom button's label decides what a tap does: close the dialog, open the item's h5 page, or
 * show a confirm dialog. Confirming runs purchaseDress, which routes by item class to one of four
 * request methods. All four requests report to the shared purchaseObserver, which shows a toast,
 * refreshes user info and closes the dialog on success.
 */
package com.talvavia.werewolfkill.view.mall.recharge.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.DressDetailDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.CollectionUtil;
import com.talvavia.werewolfkill.util.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.werewolfkill.util.ToastUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.mall.recharge.model.DressBuyType;
import com.talvavia.werewolfkill.view.mall.recharge.model.DressChangeType;
import com.talvavia.werewolfkill.view.mall.recharge.model.DressGetFrom;
import com.talvavia.werewolfkill.view.mall.recharge.model.DressType;
import com.talvavia.werewolfkill.view.mall.recharge.model.RoomBgType;
import com.talvavia.werewolfkill.view.mall.recharge.view.PriceView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Listens for clicks only so it can handle the bottom button; onClick ignores any other view.
 */
public class DressDetailDialog extends BaseAppCompatDialog implements View.OnClickListener {

    /**
     * Null until onCreate inflates it, so bindDressContent and onClick must only run after that.
     */
    private DressDetailDialogBinding binding;
    /**
     * The currently chosen price option, set only when a PriceView is built. Its tag is read as an
     * int that the code treats as a 1-based option number.
     */
    private PriceView selectedPriceView;
    /**
     * The price field holds either an ArrayList<Double> of options or a single Double, so every
     * reader checks it with instanceof first.
     */
    private AppConfig.BaseDressBean dressBean;
    /**
     * Static, so the string is resolved once when the class loads. handlePurchaseError matches
     * error messages against it.
     */
    private static final String coinMissHint = ResUtil.getString(R.string.coin_miss);

    /**
     * Field initializers run after super(context), so disposables is already set here. All four
     * purchase requests share this observer.
     */
    private BaseAutoObserver<BaseResponse<Void>> purchaseObserver = new BaseAutoObserver<BaseResponse<Void>>(disposables) {
        @Override
        public void onSuccess(BaseResponse<Void> response) {
            onPurchaseSuccess();
        }

        @Override
        public void onFailure(NetworkThrowable throwable) {
            handlePurchaseError(throwable);
        }
    };


    public DressDetailDialog(Context context, AppConfig.BaseDressBean dressBean) {
        super(context);
        this.dressBean = dressBean;
    }

    /**
     * Casts price to a list without checking, so only the list-price paths call it. The index is
     * 0-based, and the value is truncated: 99.9 becomes "99" inside the coin_str format.
     */
    private String formatCoinPrice(int index) {
        return ResUtil.getFormatString(R.string.coin_str, String.valueOf(((ArrayList<Double>) this.dressBean.price).get(index).intValue()));
    }

    /**
     * A discount of -1 is the marker for no discount, the same value the discount-aware callers
     * pass when the user has no card.
     */
    private PriceView createPriceView(boolean isSelected, String desc, int type, Double price, boolean paddingVertical) {
        return createPriceViewWithDiscount(isSelected, desc, type, price, paddingVertical, -1);
    }

    /**
     * A null price is bound as 0. The discount is truncated with intValue, so -1 stays -1 and
     * 150.0 * 0.8 = 120.0 becomes 120.
     */
    private PriceView createPriceViewWithDiscount(boolean isSelected, String desc, int type, Double price, boolean paddingVertical, double discountPrice) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        PriceView priceView = new PriceView(getContext());
        priceView.setLayoutParams(layoutParams);
        priceView.bind(isSelected, desc, type, price != null ? price.intValue() : 0, Double.valueOf(discountPrice).intValue());
        // Converts 6dp to pixels for this screen's density before applying it as top and bottom
        // padding.
        if (paddingVertical) {
            int paddingTB = UIUtil.dip2px(getContext(), 6);
            priceView.setPadding(0, paddingTB, 0, paddingTB);
        }

        return priceView;
    }

    /**
     * Splits items into two groups. Home cards, room backgrounds and bubbles use the upper panel,
     * with prices shown only on the button. Avatar boxes, rings, mics and spirits show prices
     * inside each option.
     */
    private void bindDressContent() {
        binding.dressTitle.setText(this.dressBean.name);
        binding.bottomBtn.setOnClickListener(this);
        binding.bottomBtn.setShadowLayer(1, 0, UIUtil.dip2px(getContext(), 1),
                ResUtil.getColor(R.color.dress_price_shadow));
        AppConfig.BaseDressBean bean = this.dressBean;
        // 首页卡、房间背景、泡泡属于一组
        boolean isCDT = bean instanceof AppConfig.HomeCardBean;
        boolean isRoomBg = bean instanceof AppConfig.RoomBgBean;
        boolean isBubble = bean instanceof AppConfig.BubbleBean;

        // 头像框
        boolean isAvatarBox = bean instanceof AppConfig.AvatarBoxBean;
        // 戒指
        boolean isRings = bean instanceof AppConfig.RingsBean;
        // 麦克风
        boolean isMic = bean instanceof AppConfig.MicBean;
        boolean isSpiritBox = bean instanceof AppConfig.SpiritBean;

        // 首页卡、房间背景、泡泡
        if (isCDT || isRoomBg || isBubble) {
            boolean showOtherDress = true;
            if (isCDT || isRoomBg) {
                // Home cards and room backgrounds get a fixed 459dp panel with the modal
                // background; bubbles keep the layout's own height.
                ViewUtil.setHeight(binding.contentPanel, UIUtil.dip2px(getContext(), 459));
                binding.contentPanel.setBackgroundResource(R.mipmap.home_card_modal);
                if (isRoomBg) {
                    ImageLoadUtils.loadRoundedImage(
                            RoomBgType.getUrl(((AppConfig.RoomBgBean) bean).type),
                            binding.roomImgView,
                            8
                    );
                    ImageLoadUtils.loadRoundedImage(
                            bean.head_image,
                            binding.roomBgView,
                            8
                    );
                    binding.layoutRoomBg.setVisibility(View.VISIBLE);
                } else {
                    // The video URL comes from the configured home card with the same id, not from
                    // the bean. When the URL is present the card loops; otherwise the video view
                    // is hidden.
                    String mp4 = ConfigProvider.getInstance().getHomeCard(bean.getId()).mp4;
                    if (!StringUtil.isEmpty(mp4)) {
                        binding.homeCardView.setLooping(true);
                        binding.homeCardView.setVideoByUrl(mp4);
                        binding.homeCardView.setVisibility(View.VISIBLE);
                    } else {
                        binding.homeCardView.setVisibility(View.GONE);
                    }
                    binding.layoutHomeCard.setVisibility(View.VISIBLE);
                }

            } else {
                binding.bubbleImgView.setBubble((AppConfig.BubbleBean) bean, true);
                binding.bubbleDesc.setText(ResUtil.getFormatString(R.string.hello_nickname,
                        UserInfoProvider.getInstance().getValue().user_info.nickname));
                // Color.parseColor needs a color string such as "#RRGGBB" in text_color.
                binding.bubbleDesc.setTextColor(Color.parseColor(((AppConfig.BubbleBean) bean).text_color));
                binding.layoutBubble.setVisibility(View.VISIBLE);
            }
            // Options are listed only for purchasable items whose price is a non-empty list. Any
            // other case falls through to showOtherDress, which shows the copywriting and a
            // confirm button.
            if (bean.get_from == DressGetFrom.PURCHASE.code) {
                if (bean.price instanceof ArrayList) {
                    ArrayList<Double> prices = (ArrayList<Double>) bean.price;
                    if (CollectionUtil.isNotEmpty(prices)) {
                        for (int i = 0; i < prices.size(); i++) {
                            DressBuyType buyType = DressBuyType.fromIndex(i);
                            // Options in this group bind a null price, so they show 0. The coin
                            // amount appears on the bottom button instead. Only the first option
                            // starts selected.
                            PriceView priceView = createPriceView(i == 0,
                                    buyType.label,
                                    buyType.code,
                                    null,
                                    false);
                            // Adds a 24dp gap after every option except the last.
                            if (i != prices.size() - 1) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceView.getLayoutParams();
                                layoutParams.setMarginEnd(UIUtil.dip2px(getContext(), 24));
                            }
                            priceView.setOnCheckPriceListener(new PriceView.OnCheckPriceListener() {
                                @Override
                                public void onPriceChecked(int index) {
                                    // The index passed in is 1-based, because it maps to child
                                    // index - 1. For example, checking the second option gives 2,
                                    // which selects child 1 and shows price 1. The old selection
                                    // is toggled off before the new one is stored.
                                    selectedPriceView.toggleSelected();
                                    selectedPriceView = (PriceView) binding.layoutMultiPrice.getChildAt(index - 1);
                                    binding.bottomBtn.setText(formatCoinPrice(index - 1));
                                }
                            });
                            // Preselects the first option and shows its price on the button, so a
                            // purchase always has a selection.
                            if (i == 0) {
                                selectedPriceView = priceView;
                                binding.bottomBtn.setText(formatCoinPrice(0));
                            }
                            binding.layoutMultiPrice.addView(priceView);
                        }
                        binding.layoutMultiPrice.setVisibility(View.VISIBLE);
                        showOtherDress = false;
                    }
                }
            }
            // Still true here when the item isn't bought with coins, or when its price isn't a
            // non-empty list.
            if (showOtherDress) {
                binding.dressDesc.setText(bean.copywriting);
                binding.dressDesc.setVisibility(View.VISIBLE);
                binding.bottomBtn.setText(R.string.confirm);
            }

        } else {
            // 头像框，戒指，麦克风，精灵
            boolean isDiscounted = false;
            if (isRings) {
                // The discount applies when the user's prop_card map, keyed by the card id as a
                // string, holds a count above zero. A missing entry counts as no card.
                Integer ringCardCount = UserInfoProvider.getInstance().getPropInfo().prop_card
                        .get(String.valueOf(PropCardEnum.DISCOUNT_RING_CARD_8.id));
                isDiscounted = ringCardCount != null && ringCardCount > 0;
                binding.ringView.setRing(this.dressBean.getId());
                binding.ringView.setVisibility(View.VISIBLE);
            } else if (isAvatarBox) {
                binding.avatarView.setAvatar(
                        UserInfoProvider.getInstance().getValue().user_info.avatar,
                        this.dressBean.getId()
                );
                binding.avatarView.setVisibility(View.VISIBLE);
            } else if (isMic) {
                ImageLoadUtilsX.loadUrl(
                        ((AppConfig.MicBean) bean).webp,
                        binding.micView);
                binding.micView.setVisibility(View.VISIBLE);
            } else if (isSpiritBox) {
                ImageLoadUtilsX.loadUrl(
                        ((AppConfig.SpiritBean) bean).webp,
                        binding.spiritView);
                binding.spiritView.setVisibility(View.VISIBLE);
            }
            // Unlike the upper group, this path builds options even for an empty list. In that
            // case selectedPriceView is left unset.
            if (this.dressBean.get_from == DressGetFrom.PURCHASE.code) {
                if (this.dressBean.price instanceof ArrayList) {
                    final ArrayList<Double> prices = (ArrayList<Double>) this.dressBean.price;
                    for (int i = 0; i < prices.size(); i++) {
                        DressBuyType buyType = DressBuyType.fromIndex(i);
                        Double price = prices.get(i);
                        // The ring card takes 20% off. For example, a price of 200 shows a
                        // discount of 160, while -1 means no discount.
                        double discountPrice = isDiscounted ? price * 0.8 : -1;
                        PriceView priceView = createPriceViewWithDiscount(i == 0,
                                buyType.label,
                                buyType.code,
                                price,
                                true,
                                discountPrice);
                        priceView.setOnCheckPriceListener(new PriceView.OnCheckPriceListener() {
                            @Override
                            public void onPriceChecked(int index) {
                                selectedPriceView.toggleSelected();
                                selectedPriceView = (PriceView) binding.layoutOtherPrice.getChildAt(index - 1);
                                binding.bottomBtn.setText(formatCoinPrice(index - 1));
                            }
                        });
                        if (i == 0) {
                            selectedPriceView = priceView;
                            binding.bottomBtn.setText(formatCoinPrice(0));
                        }
                        binding.layoutOtherPrice.addView(priceView);
                    }
                    binding.layoutOtherPrice.setVisibility(View.VISIBLE);
                } else if (this.dressBean.price instanceof Double) {
                    final Double price = (Double) this.dressBean.price;
                    double discountPrice = isDiscounted ? price * 0.8 : -1;
                    DressBuyType buyType = DressBuyType.DAY_FOREVER;
                    selectedPriceView = createPriceViewWithDiscount(true,
                            buyType.label,
                            buyType.code,
                            (Double) this.dressBean.price,
                            true,
                            discountPrice);
                    binding.layoutOtherPrice.addView(selectedPriceView);
                    binding.layoutOtherPrice.setVisibility(View.VISIBLE);
                }
                if (isDiscounted) {
                    binding.tvDiscount.setVisibility(View.VISIBLE);
                }
            } else {
                binding.dressOtherDesc.setText(this.dressBean.copywriting);
                binding.dressOtherDesc.setVisibility(View.VISIBLE);
            }
            // Rings clear the start margin and shift the description and price row 23dp to the
            // left.
            if (isRings) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.dressOtherDesc.getLayoutParams();
                layoutParams.setMarginStart(0);
                binding.dressOtherDesc.setTranslationX(UIUtil.dip2px(getContext(), -23));
                layoutParams = (LinearLayout.LayoutParams) binding.layoutOtherPrice.getLayoutParams();
                layoutParams.setMarginStart(0);
                binding.layoutOtherPrice.setTranslationX(UIUtil.dip2px(getContext(), -23));
            }
            // Replaces any coin text set above, so in this group a purchasable item's button
            // always reads purchase.
            if (this.dressBean.get_from == DressGetFrom.PURCHASE.code) {
                binding.bottomBtn.setText(R.string.purchase);
            } else if(!StringUtil.isNotEmpty(this.dressBean.h5)){
                binding.bottomBtn.setText(R.string.confirm);
            } else {
                binding.bottomBtn.setText(R.string.see_activity);
            }
            binding.layoutOtherDress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The action depends on the button's current text compared with string resources. Any
        // label other than confirm or see_activity, including coin-price texts and purchase, opens
        // the exchange confirmation. Renaming those strings changes this behaviour.
        if (view == binding.bottomBtn) {
            TextView textView = (TextView) view;
            if (StringUtil.isEqual(textView.getText().toString(), ResUtil.getString(R.string.confirm))) {
                dismiss();
            } else if (StringUtil.isEqual(textView.getText().toString(), ResUtil.getString(R.string.see_activity))) {
                // 进入h5
                WebViewLauncher.openUrlFromApp(dressBean.h5);
            } else {
                showExchangeConfirm();
            }
        }
    }

    /**
     * Builds the confirmation message from the selected option. With a list price, the 1-based tag
     * picks element tag - 1; a Double price is used directly. Rings with a discount card show 80%
     * of the price, truncated, so 150 becomes 120, and they omit the duration label.
     */
    private void showExchangeConfirm() {
        MessageDialog.Config config = new MessageDialog.Config();
        config.title = ResUtil.getString(R.string.exchange_dress);
        Double price = 0.0;
        int index = (int) selectedPriceView.getTag();
        if (dressBean.price instanceof ArrayList) {
            ArrayList<Double> temp = (ArrayList<Double>) dressBean.price;
            if (CollectionUtil.isNotEmpty(temp)) {
                price = temp.get(index - 1);
            }
        } else {
            price = (Double) dressBean.price;
        }
        boolean isRings = dressBean instanceof AppConfig.RingsBean;
        int priceValue = price.intValue();
        config.message = ResUtil.getFormatString(R.string.exchange_dress_desc,
                isRings
                        && PropCardEnum.hasCard(PropCardEnum.DISCOUNT_RING_CARD_8)
                        ? Double.valueOf(price * 0.8).intValue() : priceValue,
                dressBean.name,
                isRings ? "" : DressBuyType.fromIndex(index - 1).label);
        config.widthRatio = 0.85f;
        // The purchase request is sent only after the user confirms in the message dialog.
        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                purchaseDress();
            }
        };
        new MessageDialog(getContext(), config).show();
    }

    /**
     * Home cards, bubbles, room backgrounds and spirits share changeDressState and differ only by
     * their DressType code. Avatar boxes, mics and rings each use their own endpoint. An item
     * matching none of these classes sends nothing.
     */
    private void purchaseDress() {
        //购买逻辑
        AppConfig.BaseDressBean bean = dressBean;
        boolean isCDK = bean instanceof AppConfig.HomeCardBean;
        boolean isRoomBg = bean instanceof AppConfig.RoomBgBean;
        boolean isBubble = bean instanceof AppConfig.BubbleBean;
        boolean isAvatarBox = bean instanceof AppConfig.AvatarBoxBean;
        boolean isRings = bean instanceof AppConfig.RingsBean;
        boolean isMic = bean instanceof AppConfig.MicBean;
        boolean isSpiritBox = bean instanceof AppConfig.SpiritBean;
        if (isCDK) {
            requestDressPurchase(dressBean.getId(), DressType.HOME_CARD.code);
        } else if (isBubble) {
            requestDressPurchase(dressBean.getId(), DressType.BUBBLE.code);
        } else if (isRoomBg) {
            requestDressPurchase(dressBean.getId(), DressType.ROOM_BG.code);
        } else if (isAvatarBox) {
            requestAvatarBoxPurchase(dressBean.getId());
        } else if (isMic) {
            requestMicPurchase(dressBean.getId());
        } else if (isRings) {
            requestRingsPurchase(dressBean.getId());
        } else if (isSpiritBox) {
            requestDressPurchase(dressBean.getId(), DressType.SPIRIT.code);
        }
    }

    /**
     * Sends the selected option's tag as is, not the tag - 1 used for the local price lookup.
     */
    private void requestAvatarBoxPurchase(int boxId) {
        int index = (int) selectedPriceView.getTag();
        ApiHelper.request(
                WKNetWorkApi.getMallService().changeAvatarState(boxId,
                        DressChangeType.PURCHASE.code,
                        index), purchaseObserver);
    }

    /**
     * Like the avatar and mic requests, this reads the selection when it is called, so it depends
     * on selectedPriceView having been set during binding.
     */
    private void requestDressPurchase(int dressId, int dressType) {
        int index = (int) selectedPriceView.getTag();
        ApiHelper.request(
                WKNetWorkApi.getMallService().changeDressState(dressId,
                        DressChangeType.PURCHASE.code,
                        dressType,
                        index), purchaseObserver);
    }

    private void requestMicPurchase(int boxId) {
        int index = (int) selectedPriceView.getTag();
        ApiHelper.request(
                WKNetWorkApi.getMallService().changeMicState(boxId,
                        DressChangeType.PURCHASE.code,
                        index), purchaseObserver);
    }

    /**
     * Ring purchases go through the lover service and send no option index, because rings offer a
     * single price.
     */
    private void requestRingsPurchase(int ringsId) {
        ApiHelper.request(
                WKNetWorkApi.getLoverService().changeRingState(ringsId,
                        DressChangeType.PURCHASE.code), purchaseObserver);
    }

    /**
     * Errors whose message contains the coin-miss text are not shown as a toast; every other error
     * message is.
     */
    private void handlePurchaseError(NetworkThrowable throwable) {
        if (!throwable.getMessage().contains(coinMissHint)) {
            ToastUtil.show(throwable.getMessage());
        }
    }

    /**
     * Refreshes the cached user info before closing so that other screens reading it get the new
     * state.
     */
    private void onPurchaseSuccess() {
        ToastUtil.showRes(R.string.purchase_success);
        UserInfoProvider.getInstance().refresh();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as the content view before bindDressContent runs,
        // because that method reads every view through the binding.
        binding = inflateBinding(DressDetailDialogBinding.class);
        setContentView(binding.getRoot());

        bindDressContent();
    }
}
