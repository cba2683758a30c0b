/*
 * Shows a detail dialog for one cosmetic item, with a preview, its price options and a way to buy
 * it. onCreate inflates the binding and calls setupViews, which picks a layout by the item's
 * runtime class. Home cards, room backgrounds, vehicles, bubbles and entry effects get the large
 * preview layout; every other class, such as rings, avatar frames, mic images and spirits, gets
 * the compact layout. Each price option is a PriceView whose tag holds a buy-type code, and
 * selectedPriceView tracks the checked one. The bottom button's label decides what a tap does:
 * close, open the item's web page, or show a confirmation that leads to doPurchase. Every purchase
 * request reports to the shared purchaseObserver.
 */
package com.talvavia.werewolfkill.view.mall.dress.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.talvavia.giftplayer.GiftVideoView;
import com.tencent.qgame.animplayer.AnimView;
import com.talvavia.giftplayer.CustomVideoView;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.MessageDialog;
import com.talvavia.ui.dialog.listener.OnConfirmListener;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.common.FileConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.DressDetailDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.DownloadUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.mall.dress.model.DressBuyType;
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType;
import com.talvavia.werewolfkill.view.mall.dress.model.DressGetFrom;
import com.talvavia.werewolfkill.view.mall.dress.model.DressType;
import com.talvavia.werewolfkill.view.mall.dress.model.RoomBgType;
import com.talvavia.werewolfkill.view.mall.dress.view.PriceView;
import com.talvavia.werewolfkill.widget.BubbleView;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import kotlin.Unit;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class DressDetailDialog extends BaseAppCompatDialog implements View.OnClickListener {
    /**
     * Resolved once when the class loads. Server errors whose message contains this text are not
     * shown as a toast.
     */
    private static final String ignoredErrorMessage = ResUtil.getString(R.string.server_failed);
    /**
     * The item shown here. Its runtime subclass decides the layout in setupViews and the endpoint
     * in doPurchase. Its price is either an ArrayList of Double, with one entry per buy duration,
     * or a single Double.
     */
    private AppConfig.BaseDressBean dress;
    private DressDetailDialogBinding binding;
    /**
     * The checked price option. Its tag is the buy type sent with purchases, and
     * showPurchaseConfirm uses it to index the price list. It is set only where price options are
     * built, so the purchase paths that read it need such an option to exist.
     */
    private PriceView selectedPriceView;

    /**
     * One observer, created with the inherited disposables container, serves every purchase
     * request, whichever endpoint sends it.
     */
    private BaseAutoObserver<BaseResponse<Void>> purchaseObserver = new BaseAutoObserver<BaseResponse<Void>>(disposables) {
        @Override
        public void onSuccess(BaseResponse<Void> data) {
            onBuySuccess();
        }

        @Override
        public void onFailure(NetworkThrowable throwable) {
            handleBuyError(throwable);
        }
    };

    public DressDetailDialog(Context context, AppConfig.BaseDressBean dress) {
        super(context);

        this.dress = dress;
    }

    private void requestPurchaseByType(int goodId, int changType) {
        // The selected option's view tag is unboxed as the buy type and sent with the generic
        // dress-state call, together with the item's DressType code.
        int type = (int) selectedPriceView.getTag();
        ApiHelper.request(WKNetWorkApi.getMallService().changeDressState(goodId, DressChangeType.PURCHASE.code, changType, type), purchaseObserver);
    }

    private void requestMicPurchase(int goodId) {
        // Mic images use their own endpoint, which takes no dress-type code but still sends the
        // selected buy type.
        int type = (int) selectedPriceView.getTag();
        ApiHelper.request(WKNetWorkApi.getMallService().changeMicState(goodId, DressChangeType.PURCHASE.code, type), purchaseObserver);
    }

    private void requestRingPurchase(int goodId) {
        // Rings send no buy type, so this path never reads selectedPriceView.
        ApiHelper.request(WKNetWorkApi.getLoverService().changeRingState(goodId, DressChangeType.PURCHASE.code), purchaseObserver);
    }

    private void handleBuyError(NetworkThrowable throwable) {
        // Messages containing the server-failure text are skipped, so only other errors reach the
        // user as a toast.
        if (!throwable.getMessage().contains(ignoredErrorMessage)) {
            ToastUtil.show2(throwable.getMessage());
        }
    }

    private void onBuySuccess() {
        // Refreshes the user info held by UserInfoProvider so later reads reflect the purchase,
        // then closes the dialog.
        ToastUtil.showById(R.string.buy_successful);
        UserInfoProvider.getInstance().refreshUserInfo();
        dismiss();
    }

    // 构造按钮文本
    private String getPriceButtonText(int position) {
        // Assumes the price is a list. The int conversion truncates, so 30.5 at that position
        // becomes "30" before it is formatted into the price-unit string.
        ArrayList<Double> doubleList = (ArrayList) dress.price;
        String text = doubleList.get(position).intValue() + "";
        return ResUtil.getFormattedString(R.string.dress_price_unit, text);
    }

    private PriceView createPriceView(boolean checked, String text, int tag, Double price, boolean hasPadding) {
        // Passes -1 as the discount price, the same value setupViews uses when no discount
        // applies.
        return createDiscountPriceView(checked, text, tag, price, hasPadding, -1);
    }

    private PriceView createDiscountPriceView(boolean checked, String text, int tag, Double price, boolean hasPadding, double discountPrice) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PriceView priceView = new PriceView(getContext());
        priceView.setLayoutParams(layoutParams);
        // A null price is bound as 0, and both amounts are truncated to int; for example, 80.0
        // becomes 80 and -1.0 stays -1.
        priceView.bind(checked, text, tag, price == null ? 0 : price.intValue(), Double.valueOf(discountPrice).intValue());

        if (hasPadding) {
            // Only the compact layout's options pass true here, which gives them 6dp of padding
            // above and below.
            int padding = UIUtil.dip2px(getContext(), 6);
            priceView.setPadding(0, padding, 0, padding);
        }

        return priceView;
    }

    /**
     * Fills the views once after inflation. Each branch builds its preview and price options and
     * sets the bottom button label that onClick later reads.
     */
    private void setupViews() {
        binding.dressTitle.setText(dress.name);
        binding.bottomBtn.setOnClickListener(this);
        binding.bottomBtn.setShadowLayer(1, 0, UIUtil.dip2px(getContext(), 1), ResUtil.getColorById(R.color.black));

        boolean isHomeCard = dress instanceof AppConfig.HomeCardBean;
        boolean isRoomBg = dress instanceof AppConfig.RoomBgBean;
        boolean isBubble = dress instanceof AppConfig.BubbleBean;
        boolean isAvatarBox = dress instanceof AppConfig.AvatarBoxBean;
        boolean isRing = dress instanceof AppConfig.RingsBean;
        boolean isWearingPic = dress instanceof AppConfig.MicBean;
        boolean isSpirit = dress instanceof AppConfig.SpiritBean;
        boolean isEnterEffect = dress instanceof AppConfig.EnterEffectBean;
        boolean isVehicle = dress instanceof AppConfig.VehicleBean;

        // A negated test, so any class not listed here takes the compact layout.
        if (!isHomeCard && !isRoomBg && !isBubble && !isEnterEffect && !isVehicle) {
            boolean hasDiscount = false;

            if (isRing) {
                // The discount card count comes from the user's prop_card map, keyed by the card
                // id as a string. A missing key or a count of 0 means no discount.
                Integer propNumObj = UserInfoProvider.getInstance().getUserInfo().prop_card.get(String.valueOf(PropCardEnum.DISCOUNT_RING_CARD_8.id));
                hasDiscount = propNumObj != null && propNumObj > 0;

                binding.ringView.showRing(dress.getId(), 1.2054795f);
                binding.ringView.setVisibility(View.VISIBLE);
            } else if (isAvatarBox) {
                UserInfoDTO userInfoDTO = UserInfoProvider.getInstance().getValue();
                binding.avatarView.showAvatar(userInfoDTO.user_info.avatar, dress.getId());
                binding.avatarView.setVisibility(View.VISIBLE);
            } else if (isWearingPic) {
                AppConfig.MicBean bean = (AppConfig.MicBean) dress;
                ImageLoadUtilsX.loadUrl(bean.webp, binding.micView);
                binding.micView.setVisibility(View.VISIBLE);
            } else if (isSpirit) {
                AppConfig.SpiritBean bean = (AppConfig.SpiritBean) dress;
                ImageLoadUtilsX.loadUrl(bean.webp, binding.spiritView);
                binding.spiritView.setVisibility(View.VISIBLE);
            }

            // 是否可购买
            if (dress.get_from == DressGetFrom.PURCHASE.code) {
                if (dress.price instanceof ArrayList) {
                    ArrayList<Double> doubleList = (ArrayList) dress.price;
                    for (int i = 0; i < doubleList.size(); i++) {
                        // The buy type follows list position, so each option's label and code come
                        // from fromIndex(i).
                        DressBuyType dressBuyType = DressBuyType.fromIndex(i);

                        Double price = doubleList.get(i);
                        // With a discount card, the option shows 80% of its price, so 100 becomes
                        // 80. A value of -1 marks no discount.
                        double discountPrice = hasDiscount ? price * 0.8 : -1;

                        // Only the first option starts checked, and it becomes the initial
                        // selection below.
                        final PriceView priceView = createDiscountPriceView(i == 0, dressBuyType.label, dressBuyType.code, price, true, discountPrice);
                        priceView.setOnCheckPriceListener(new PriceView.OnCheckPriceListener() {
                            @Override
                            public void onChecked(int position) {
                                // Unchecks the old option before switching. The listener's
                                // position is treated as one past the child index, so position 1
                                // selects the first child of layoutOtherPrice and the first price.
                                selectedPriceView.toggleSelected();
                                selectedPriceView = (PriceView) binding.layoutOtherPrice.getChildAt(position - 1);
                                binding.bottomBtn.setText(getPriceButtonText(position - 1));
                            }
                        });
                        if (i == 0) {
                            selectedPriceView = priceView;
                            binding.bottomBtn.setText(getPriceButtonText(0));
                        }
                        binding.layoutOtherPrice.addView(priceView);
                    }
                    binding.layoutOtherPrice.setVisibility(View.VISIBLE);
                } else if (dress.price instanceof Double) {
                    double discountPrice = hasDiscount ? ((Double) dress.price) * 0.8 : -1;

                    DressBuyType dressBuyType = DressBuyType.DAY_FOREVER;
                    selectedPriceView = createDiscountPriceView(true, dressBuyType.label, dressBuyType.code, (Double) dress.price, true, discountPrice);
                    binding.layoutOtherPrice.addView(selectedPriceView);
                    binding.layoutOtherPrice.setVisibility(View.VISIBLE);
                }

                if (hasDiscount) {
                    binding.tvDiscount.setVisibility(View.VISIBLE);
                }
            } else {
                // Items that are not purchasable show their copywriting in place of price options.
                binding.dressOtherDesc.setText(dress.copywriting);
                binding.dressOtherDesc.setVisibility(View.VISIBLE);
            }

            // 特殊布局处理
            if (isRing) {
                ((LinearLayout.LayoutParams) binding.dressOtherDesc.getLayoutParams()).setMarginStart(0);
                // Rings drop the start margin and shift both the description and the price row
                // 23dp toward the start.
                binding.dressOtherDesc.setTranslationX(UIUtil.dip2px(getContext(), -23));
                ((LinearLayout.LayoutParams) binding.layoutOtherPrice.getLayoutParams()).setMarginStart(0);
                binding.layoutOtherPrice.setTranslationX(UIUtil.dip2px(getContext(), -23));
            }

            if (dress.get_from == DressGetFrom.PURCHASE.code) {
                // For purchasable items, this replaces the price text set in the loop with the
                // purchase label. Any label other than confirm or find-in-store still sends
                // onClick to the purchase confirmation.
                binding.bottomBtn.setText(R.string.purchase);
            } else {
                // With an h5 link, the button opens that page; without one, it only closes the
                // dialog.
                if (StringUtil.isNotEmpty(dress.h5)) {
                    binding.bottomBtn.setText(R.string.find_in_store);
                } else {
                    binding.bottomBtn.setText(R.string.confirm);
                }
            }
            binding.layoutOtherDress.setVisibility(View.VISIBLE);
        } else {
            boolean needShowMultiPrice = false;

            if (isHomeCard || isRoomBg || isVehicle) {
                // The three video-style previews use a taller 459dp panel with a dark background.
                ViewUtil.setViewHeight(binding.contentPanel, UIUtil.dip2px(getContext(), 459));
                binding.contentPanel.setBackgroundResource(R.drawable.bg_dialog_dark);

                // 特效view
                if (isRoomBg) {
                    AppConfig.RoomBgBean roomBgBean = (AppConfig.RoomBgBean) dress;
                    String mp4 = roomBgBean.mp4;
                    if (StringUtil.isNotEmpty(mp4)) {
                        // The video plays only after it has downloaded into the room-background
                        // directory. Until then, the static rounded image stays visible.
                        DownloadUtil.INSTANCE.downloadFile(mp4, FileConfig.getRoomBgDir(), this::playRoomBgVideo);
                    }

                    ImageLoadUtils.loadRoundedImage(dress.head_image, binding.roomBgView, 8);
                    ImageLoadUtils.loadRoundedImage(RoomBgType.getUrl(roomBgBean.type), binding.roomImgView, 8);
                    binding.layoutRoomBg.setVisibility(View.VISIBLE);
                } else if (isHomeCard) {
                    // Reads the mp4 from the config entry with this item's id rather than from the
                    // item itself. A blank value hides the video view.
                    String content = ConfigProvider.getInstance().getHomeCard(dress.getId()).mp4;
                    if (!StringUtil.isBlank(content)) {
                        DownloadUtil.INSTANCE.downloadFile(content, FileConfig.getHomeCardDir(), this::playHomeCardVideo);
                    } else {
                        binding.homeCardView.setVisibility(View.GONE);
                    }

                    binding.layoutHomeCard.setVisibility(View.VISIBLE);
                } else {
                    // 播放载具vap
                    AppConfig.VehicleBean vehicleBean = (AppConfig.VehicleBean) dress;
                    String mp4 = vehicleBean.mp4;
                    if (StringUtil.isNotEmpty(mp4)) {
                        // The AnimView is created and set to loop before the download starts. It
                        // is attached to layoutVehicleVap only when the file is ready.
                        final AnimView animView = new AnimView(getContext());
                        animView.setLoop(Integer.MAX_VALUE);
                        DownloadUtil.INSTANCE.downloadFile(mp4, FileConfig.getVehicleDir(), (videoFilePath) -> {
                            return playVehicleVap(animView, videoFilePath);
                        });
                    }

                    // The vehicle preview is drawn over the normal room-background image.
                    ImageLoadUtils.loadRoundedImage(RoomBgType.getUrl(RoomBgType.NORMAL.code), binding.vehicleImgView, 8);
                    binding.layoutVehicleBg.setVisibility(View.VISIBLE);
                }
            } else if (isBubble) {
                // 气泡
                binding.bubbleImgView.setSceneBubble((AppConfig.BubbleBean) dress, true, BubbleView.SceneType.Other);
                binding.bubbleDesc.setText(ResUtil.getFormattedString(R.string.bubble_detail_desc, UserInfoProvider.getInstance().getValue().user_info.nickname));
                // The preview uses the current user's nickname and the bubble's own text_color,
                // which is parsed with Color.parseColor.
                binding.bubbleDesc.setTextColor(Color.parseColor(((AppConfig.BubbleBean) dress).text_color));
                binding.layoutBubble.setVisibility(View.VISIBLE);
            } else if (isEnterEffect) {
                // 入场特效
                AppConfig.EnterEffectBean bean = (AppConfig.EnterEffectBean) dress;

                // 拼接内容
                String nickname = UserInfoProvider.getInstance().getNickname();
                // The nickname is shortened by StringUtil.ellipsize with a limit of 4 before
                // formatting.
                String ellipsizedNick = StringUtil.ellipsize(nickname, 4);
                String entryText = "  " + ResUtil.getFormattedString(R.string.enter_effect_text, ellipsizedNick);
                int start = 2;
                // The two leading spaces put the formatted text at index 2. The bold span from 2
                // to 2 plus the length covers the nickname only when the formatted string starts
                // with it; for example, a 5-character shortened nickname spans indices 2 to 7.
                int end = start + ellipsizedNick.length();
                playEnterEffectSvga(bean.svga, entryText, bean.text_color, start, end);
            }

            // Only a non-empty price list gives options here. A single Double price or an empty
            // list leaves needShowMultiPrice false, so the item shows its copywriting and a
            // confirm button that only closes.
            if (dress.get_from == DressGetFrom.PURCHASE.code) {
                if (dress.price instanceof ArrayList) {
                    ArrayList<Double> doubleList = (ArrayList) dress.price;
                    if (CollectionUtil.isNotEmpty(doubleList)) {
                        for (int i = 0; i < doubleList.size(); i++) {
                            DressBuyType dressBuyType = DressBuyType.fromIndex(i);

                            // These options carry no price, so it is bound as 0, and get no
                            // padding. Every option except the last gets a 24dp end margin.
                            final PriceView priceView = createPriceView(i == 0, dressBuyType.label, dressBuyType.code, null, false);
                            if (i != doubleList.size() - 1) {
                                ((LinearLayout.LayoutParams) priceView.getLayoutParams()).setMarginEnd(UIUtil.dip2px(getContext(), 24));
                            }

                            priceView.setOnCheckPriceListener(new PriceView.OnCheckPriceListener() {
                                @Override
                                public void onChecked(int position) {
                                    // Uses the same position-minus-one rule as the compact layout,
                                    // here against the children of layoutMultiPrice.
                                    selectedPriceView.toggleSelected();
                                    selectedPriceView = (PriceView) binding.layoutMultiPrice.getChildAt(position - 1);
                                    binding.bottomBtn.setText(getPriceButtonText(position - 1));
                                }
                            });
                            if (i == 0) {
                                selectedPriceView = priceView;
                                binding.bottomBtn.setText(getPriceButtonText(0));
                            }
                            binding.layoutMultiPrice.addView(priceView);
                        }
                        binding.layoutMultiPrice.setVisibility(View.VISIBLE);

                        needShowMultiPrice = true;
                    }
                }
            }

            if (!needShowMultiPrice) {
                binding.dressDesc.setText(dress.copywriting);
                binding.dressDesc.setVisibility(View.VISIBLE);
                binding.bottomBtn.setText(R.string.confirm);
            }
        }
    }

    /**
     * Runs as the download callback with the local file path and returns Unit to fit the Kotlin
     * callback type. It adds a new looping, fill-scaled video view to the room preview and hides
     * the static image.
     */
    private Unit playRoomBgVideo(String videoFilePath) {
        final CustomVideoView videoView = new CustomVideoView(getContext());
        binding.layoutRoomBg.addView(videoView);
        binding.roomBgView.setVisibility(View.GONE);
        videoView.setScaleType(GiftVideoView.SCALE_TYPE_FILL);
        videoView.setVisibility(View.VISIBLE);
        videoView.setLooping(true);
        videoView.setVideoFromLocalFile(videoFilePath);
        return null;
    }

    private Unit playHomeCardVideo(String videoFilePath) {
        // 已在播放则不重复设置
        if (binding != null && binding.homeCardView != null && binding.homeCardView.isPlaying()) {
            return null;
        }
        binding.homeCardView.setLooping(true);
        binding.homeCardView.setVideoFromLocalFile(videoFilePath);
        binding.homeCardView.setVisibility(View.VISIBLE);
        return null;
    }

    /**
     * Attaches the pre-built looping AnimView and starts it from the downloaded file.
     */
    private Unit playVehicleVap(AnimView animView, String videoFilePath) {
        binding.layoutVehicleVap.addView(animView);
        animView.startPlay(new File(videoFilePath));
        return null;
    }

    private void showPurchaseConfirm() {
        MessageDialog.Config config = new MessageDialog.Config();
        config.title = ResUtil.getString(R.string.confirm_buy);

        // The tag minus one indexes the price list and the duration label, so a tag of 2 picks
        // price index 1. This assumes each option's code is its list index plus one.
        int timeType = (int) selectedPriceView.getTag();
        Double price = 0d;
        if (dress.price instanceof ArrayList) {
            ArrayList<Double> doubleList = (ArrayList) dress.price;
            if (CollectionUtil.isNotEmpty(doubleList)) {
                price = doubleList.get(timeType - 1);
            }
        } else {
            // Any price that is not a list is cast to Double, matching the single-price option.
            price = (Double) dress.price;
        }

        boolean isRing = dress instanceof AppConfig.RingsBean;

        // 有优惠要计算折扣
        int realPrice = price.intValue();
        // Rings with a discount card show 80% of the price, truncated, so 99 becomes 79. This
        // check uses PropCardEnum.hasCard rather than the prop_card lookup in setupViews.
        if (isRing && PropCardEnum.hasCard(PropCardEnum.DISCOUNT_RING_CARD_8)) {
            realPrice = Double.valueOf((price * 0.8)).intValue();
        }

        config.message = ResUtil.getFormattedString(R.string.account_purchase,
                realPrice,
                dress.name,
                isRing ? "" : DressBuyType.fromIndex(timeType - 1).label);
        config.dimAmount = 0.85f;

        config.confirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                doPurchase();
            }
        };

        MessageDialog dialog = new MessageDialog(getContext(), config);
        dialog.show();
    }

    /**
     * Picks the request by the item's class. Six types use the generic dress-state call with their
     * DressType code, while avatar frames, mic images and rings use their own endpoints. A class
     * that matches none of these sends nothing.
     */
    private void doPurchase() {
        boolean isHomeCard = dress instanceof AppConfig.HomeCardBean;
        boolean isRoomBg = dress instanceof AppConfig.RoomBgBean;
        boolean isBubble = dress instanceof AppConfig.BubbleBean;
        boolean isAvatarBox = dress instanceof AppConfig.AvatarBoxBean;
        boolean isRing = dress instanceof AppConfig.RingsBean;
        boolean isWearingPic = dress instanceof AppConfig.MicBean;
        boolean isSpirit = dress instanceof AppConfig.SpiritBean;
        boolean isEnterEffect = dress instanceof AppConfig.EnterEffectBean;
        boolean isVehicle = dress instanceof AppConfig.VehicleBean;
        if (isHomeCard) {
            requestPurchaseByType(dress.getId(), DressType.HOME_CARD.code);
        } else if (isBubble) {
            requestPurchaseByType(dress.getId(), DressType.BUBBLE.code);
        } else if (isRoomBg) {
            requestPurchaseByType(dress.getId(), DressType.ROOM_BG.code);
        } else if (isAvatarBox) {
            requestAvatarBoxPurchase(dress.getId());
        } else if (isWearingPic) {
            requestMicPurchase(dress.getId());
        } else if (isRing) {
            requestRingPurchase(dress.getId());
        } else if (isSpirit) {
            requestPurchaseByType(dress.getId(), DressType.SPIRIT.code);
        } else if (isEnterEffect) {
            requestPurchaseByType(dress.getId(), DressType.ENTER_EFFECT.code);
        } else if (isVehicle) {
            requestPurchaseByType(dress.getId(), DressType.Vehicle.code);
        }
    }

    /**
     * Decodes the SVGA from the URL. On completion, it fills the layer keyed VipPlayerName with
     * the styled text and plays it on enterEffectView. A bad color string or malformed URL throws
     * inside the try and is only printed, and a decode failure is logged under EnterEffect.
     */
    private void playEnterEffectSvga(String svgaPath, String text, String textColor, int start, int end) {
        try {
            int textCor = Color.parseColor(textColor);
            SVGAParser parser = new SVGAParser(getContext());
            parser.decodeFromURL(new URL(svgaPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    WSLogUtil.logErrorTagged("EnterEffect", "SVGA decode fail!");
                }

                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(textCor);
                    // TextPaint sizes are in raw pixels, so this is 34px whatever the screen
                    // density.
                    textPaint.setTextSize(34);
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    StaticLayout staticLayout = new StaticLayout(builder, 0, builder.length(), textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                    dynamicItem.setDynamicText(staticLayout, "VipPlayerName");
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);

                    binding.enterEffectView.setImageDrawable(drawable);
                    binding.enterEffectView.startAnimation();
                    binding.enterEffectView.setVisibility(View.VISIBLE);
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 购买头像框
    private void requestAvatarBoxPurchase(int avatar_id) {
        // Sends the selected option's buy type with the avatar frame id.
        int type = (int) selectedPriceView.getTag();
        ApiHelper.request(WKNetWorkApi.getMallService().changeAvatarState(avatar_id, DressChangeType.PURCHASE.code, type), purchaseObserver);
    }


    @Override
    public void onClick(View v) {
        // The button label holds the dialog's state. The confirm label closes, the find-in-store
        // label opens the item's h5 page, and any other label, whether the purchase label or a
        // price text, leads to the purchase confirmation.
        if (v == binding.bottomBtn) {
            TextView tvBottomBtn = (TextView) v;
            if (StringUtil.equalsStr(tvBottomBtn.getText().toString(), ResUtil.getString(R.string.confirm))) {
                dismiss();
            } else if (StringUtil.equalsStr(tvBottomBtn.getText().toString(), ResUtil.getString(R.string.find_in_store))) {
                WebViewLauncher.openUrlFromApp(dress.h5);
            } else {
                showPurchaseConfirm();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupViews runs, because that method reads its views
        // throughout.
        binding = inflateBinding(DressDetailDialogBinding.class);
        setContentView(binding.getRoot());

        setupViews();
    }
}
