/*
 * Shows a detail dialog for one backpack entry (a dress item, a prop card, a gift card or a
 * title), previews it, and lets the user act on it with a single bottom button. The constructor
 * only stores the item, its equipped flag, its list position and a listener; onCreate inflates the
 * binding and then calls bindItem, which branches on the item's runtime class to fill the preview
 * views and set the button label. onClick later reads that label back to decide whether to close
 * the dialog, open another screen, or send a put-on, take-off or use request to the mall service.
 * Each request reports success to the listener with the stored position and closes the dialog; on
 * failure it shows a toast and the dialog stays open.
 */
package com.talvavia.werewolfkill.view.mall.bag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qgame.animplayer.AnimView;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.common.FileConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtilsX;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.databinding.BagDetailDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.DownloadUtil;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.mall.dress.DressNewActivity;
import com.talvavia.werewolfkill.view.mall.dress.model.DressChangeType;
import com.talvavia.werewolfkill.view.mall.dress.model.DressType;
import com.talvavia.werewolfkill.view.mall.dress.model.RoomBgType;
import com.talvavia.werewolfkill.widget.BubbleView;
import com.talvavia.werewolfkill.widget.WKSVGAImageView;

import java.io.File;
import java.net.URL;

import kotlin.Unit;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 背包详情对话框
 */
public class BagDetailDialog<T> extends BaseAppCompatDialog implements View.OnClickListener {
    /**
     * Created in onCreate, so every bind and play method must run after onCreate; the constructor
     * cannot touch views.
     */
    private BagDetailDialogBinding binding;
    /**
     * Its runtime class, not T, selects both the preview layout in bindItem and the request in
     * onClick.
     */
    private T item;
    /**
     * Chooses between the take-off label and the put-on or use label, which onClick then reads
     * back as putOn.
     */
    private boolean equipped;

    private static final String titleText = ResUtil.getString(R.string.bag_title);

    /**
     * Not used for layout; it is passed back unchanged in every listener callback.
     */
    private int position;

    /**
     * The listener may be null; every callback site checks for null before calling it.
     */
    public BagDetailDialog(Context context, T item, boolean equipped, int position, OnBtnClickListener listener) {
        super(context);
        this.item = item;
        this.equipped = equipped;
        this.position = position;
        this.listener = listener;
    }

    //显示道具信息
    private void showPropInfo(String name, String url, String text) {
        // Prop and gift cards share this layout; only the name, image URL and description text
        // differ.
        binding.dressTitle.setText(name);
        ImageLoadUtils.loadImage(url, binding.propCardImage);
        binding.propCardDesc.setText(text);

        binding.layoutProp.setVisibility(View.VISIBLE);
    }

    //绑定称号
    private void bindTitle(AppConfig.TitleBean titleBean) {
        // A null title leaves the title layout hidden and the button label unchanged.
        if (titleBean == null) {
            return;
        }
        binding.dressTitle.setText(titleBean.name);

        View titleView;
        // The title image is always 28dp tall, and its width keeps the source aspect ratio: a 188
        // by 56 image gives 188 * 28 / 56 = 94dp wide. A height of zero or less falls back to
        // 94dp, which avoids dividing by zero.
        float titleImgHeight = 28f;
        ViewGroup.LayoutParams wpTitleView = new ViewGroup.LayoutParams(DimenUtil.dp2px(
                titleBean.height > 0 ? titleBean.width * titleImgHeight / titleBean.height : 94f
        ), DimenUtil.dp2px(titleImgHeight));
        //加载称号（优先加载svga）
        if (!StringUtil.isBlank(titleBean.svga)) {
            titleView = new WKSVGAImageView(getContext());
            titleView.setLayoutParams(wpTitleView);
            binding.layoutTitle.addView(titleView);
            ImageLoadUtilsX.loadSvga(titleBean.svga, (WKSVGAImageView) titleView);
        } else if (!StringUtil.isBlank(titleBean.webp)) {
            titleView = new ImageView(getContext());
            titleView.setLayoutParams(wpTitleView);
            binding.layoutTitle.addView(titleView);
            ImageLoadUtilsX.loadUrl(titleBean.webp, (ImageView) titleView);
        }
        //显示desc
        binding.dressDesc.setText(titleBean.expireTime);
        binding.dressDesc.setVisibility(View.VISIBLE);

        binding.layoutTitle.setVisibility(View.VISIBLE);
        binding.bottomBtn.setText(equipped ? R.string.dress_put_off : R.string.dress_put_on);
    }

    //绑定UI
    private void bindItem() {
        // Any other item class leaves every preview hidden and the button text as inflated, but
        // the click listener and shadow below are still attached.
        if (item instanceof AppConfig.BaseDressBean) {
            bindDress((AppConfig.BaseDressBean) item);
        } else if (item instanceof AppConfig.PropCardBean) {
            AppConfig.PropCardBean propCardBean = (AppConfig.PropCardBean) item;
            showPropInfo(propCardBean.name, propCardBean.img, propCardBean.copy_writing);
            // For the double-experience card, expire_time is in seconds and is multiplied by 1000
            // to compare with the millisecond clock. A future expiry means the card is active and
            // shows the "using" label, which only closes the dialog. Otherwise a positive count
            // offers "use", and a count of zero falls back to the plain label.
            if (propCardBean.id == PropCardEnum.DOUBLE_EXP.id) {
                if (propCardBean.expire_time > 0 && propCardBean.expire_time * 1000 >= System.currentTimeMillis()) {
                    String time = TimeUtil.formatDashDateTime(propCardBean.expire_time * 1000);
                    //显示过期时间
                    binding.dressDesc.setText(ResUtil.getFormattedString(R.string.bag_expire_time_new, time));
                    binding.dressDesc.setVisibility(View.VISIBLE);

                    binding.bottomBtn.setText(R.string.bag_exp_using);
                } else if (propCardBean.num > 0) {
                    binding.bottomBtn.setText(R.string.bag_exp_use);
                } else {
                    binding.bottomBtn.setText(R.string.bag_detail_use);
                }
            } else if (propCardBean.id == PropCardEnum.STAR_PIECE.id) {
                // This label is matched in onClick to open the weekday activity page instead of
                // sending a request.
                binding.bottomBtn.setText(R.string.study_come);
            } else if (propCardBean.id == PropCardEnum.DISCOUNT_RING_CARD_8.id) {
                // With the discount ring card in hand, the "use" label leads onClick to open the
                // dress screen. Without it, the plain label just closes the dialog.
                if (PropCardEnum.hasCard(PropCardEnum.DISCOUNT_RING_CARD_8)) {
                    binding.bottomBtn.setText(R.string.bag_exp_use);
                } else {
                    binding.bottomBtn.setText(R.string.bag_detail_use);
                }
            } else {
                binding.bottomBtn.setText(R.string.bag_detail_use);
            }
        } else if (item instanceof AppConfig.GiftCardBean) {
            AppConfig.GiftCardBean giftCardBean = (AppConfig.GiftCardBean) item;
            showPropInfo(giftCardBean.name, giftCardBean.img, giftCardBean.copy_writing);

            // Gift cards get no action: this label always closes the dialog when tapped.
            binding.bottomBtn.setText(R.string.bag_detail_use);
        } else if (item instanceof AppConfig.TitleBean) {
            bindTitle((AppConfig.TitleBean) item);
        }
        binding.bottomBtn.setOnClickListener(this);
        // Draws a black shadow 1dp below the label text with a 1px blur.
        binding.bottomBtn.setShadowLayer(1, 0,
                UIUtil.dip2px(getContext(), 1), ResUtil.getColorById(R.color.bg_black));
    }

    /**
     * Runs as the download callback with the local file path. It returns Unit (as null) so it can
     * be passed as a method reference.
     */
    private Unit playRoomBgVideo(String filePath) {
        // Once the video view has been released, the early return stops a late download from
        // starting playback on it.
        if (binding.layoutRoomBg != null &&
                binding.dynamicRoomBgView != null &&
                binding.dynamicRoomBgView.isReleased()) {
            return null;
        }

        // Hides the static background so only the looping video shows.
        binding.roomBgView.setVisibility(View.GONE);
        binding.dynamicRoomBgView.setLooping(true);
        binding.dynamicRoomBgView.setVideoFromLocalFile(filePath);
        binding.dynamicRoomBgView.setVisibility(View.VISIBLE);
        return null;
    }

    private Unit playHomeCardVideo(String filePath) {
        // Like the room background version, this skips playback when the card view has already
        // been released.
        if (binding != null &&
                binding.homeCardView != null &&
                binding.homeCardView.isReleased()) {
            return null;
        }

        binding.homeCardView.setLooping(true);
        binding.homeCardView.setVideoFromLocalFile(filePath);
        binding.homeCardView.setVisibility(View.VISIBLE);
        return null;
    }

    /**
     * The AnimView is created and set to loop before the download starts. It is added to the
     * layout only here, once the file is on disk, so nothing is shown while loading.
     */
    private Unit playVehicleAnim(AnimView animView, String filePath) {
        binding.layoutVehicleVap.addView(animView);
        animView.startPlay(new File(filePath));
        return null;
    }

    //播放进场特效
    private void playEnterEffect(String svgaUrl, String text, String textColor, int start, int end) {
        // Color and URL parsing run inside this try, so a malformed color or URL prints a stack
        // trace and no animation is shown.
        try {
            int color = Color.parseColor(textColor);

            SVGAParser svgaParser = new SVGAParser(getContext());
            // Decoding is asynchronous. Views are updated only in onComplete, and a decode error
            // is only logged.
            svgaParser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    WSLogUtil.logErrorTagged("EnterEffect", "SVGA decode fail!");
                }

                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(color);
                    // The size is in pixels, and the paint is shared by the whole message; only
                    // the span below changes the weight.
                    textPaint.setTextSize(34f);

                    SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    // Bolds the characters from start to end. The caller passes the range it
                    // expects the nickname to cover.
                    spannable.setSpan(styleSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    StaticLayout staticLayout = new StaticLayout(spannable, 0, spannable.length(), textPaint,
                            0, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                    // The text layout replaces the dynamic text slot keyed by this name inside the
                    // SVGA animation.
                    dynamicEntity.setDynamicText(staticLayout, "VipPlayerName");

                    binding.enterEffectView.setImageDrawable(new SVGADrawable(svgaVideoEntity, dynamicEntity));
                    binding.enterEffectView.startAnimation();

                    binding.enterEffectView.setVisibility(View.VISIBLE);
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //绑定装扮
    private void bindDress(AppConfig.BaseDressBean dressBean) {
        binding.dressTitle.setText(dressBean.name);

        //显示具体信息
        boolean isCard = dressBean instanceof AppConfig.HomeCardBean;
        boolean isRoomBg = dressBean instanceof AppConfig.RoomBgBean;
        boolean isBubble = dressBean instanceof AppConfig.BubbleBean;
        boolean isAvatarBox = dressBean instanceof AppConfig.AvatarBoxBean;
        boolean isRings = dressBean instanceof AppConfig.RingsBean;
        boolean isMic = dressBean instanceof AppConfig.MicBean;
        boolean isSpirit = dressBean instanceof AppConfig.SpiritBean;
        boolean isEnterEffect = dressBean instanceof AppConfig.EnterEffectBean;
        boolean isVehicle = dressBean instanceof AppConfig.VehicleBean;
        if (isCard || isRoomBg || isBubble || isEnterEffect || isVehicle) {
            if (isCard || isRoomBg || isVehicle) {
                // Card, room background and vehicle previews need a taller 459dp panel with the
                // room-style background.
                ViewUtil.setHeight(binding.contentPanel, UIUtil.dip2px(getContext(), 459f));

                binding.contentPanel.setBackgroundResource(R.drawable.dialog_room_bg);
                if (isRoomBg) {
                    AppConfig.RoomBgBean roomBgBean = (AppConfig.RoomBgBean) dressBean;
                    String videoUrl = roomBgBean.mp4;
                    // A non-empty URL made only of spaces fails the isBlank test and falls back to
                    // the static rounded head image, the same as an empty URL.
                    if (StringUtil.isNotEmpty(videoUrl)) {
                        if (!StringUtil.isBlank(videoUrl)) {
                            DownloadUtil.INSTANCE.downloadFile(videoUrl, FileConfig.getRoomBgDir(), this::playRoomBgVideo);
                        } else {
                            binding.dynamicRoomBgView.setVisibility(View.GONE);

                            ImageLoadUtils.loadRoundedImage(dressBean.head_image, binding.roomBgView, 8);
                        }
                    } else {
                        binding.dynamicRoomBgView.setVisibility(View.GONE);

                        ImageLoadUtils.loadRoundedImage(dressBean.head_image, binding.roomBgView, 8);
                    }
                    // The room preview image comes from the background's type code, separate from
                    // the video or head image.
                    ImageLoadUtils.loadRoundedImage(RoomBgType.getUrl(roomBgBean.type), binding.roomImgView, 8);
                    binding.layoutRoomBg.setVisibility(View.VISIBLE);
                } else if (isCard) {
                    AppConfig.HomeCardBean cardBean = (AppConfig.HomeCardBean) dressBean;
                    // The video URL is taken from the home card config looked up by id, not from
                    // the bag item itself.
                    AppConfig.HomeCardBean homeCardBean = ConfigProvider.getInstance().getHomeCard(cardBean.getId());
                    String videoUrl = homeCardBean.mp4;

                    if (!StringUtil.isBlank(videoUrl)) {
                        DownloadUtil.INSTANCE.downloadFile(videoUrl, FileConfig.getHomeCardDir(), this::playHomeCardVideo);
                    } else {
                        // A card without a video shows no moving preview, but its layout is still
                        // made visible.
                        binding.homeCardView.setVisibility(View.GONE);
                    }

                    binding.layoutHomeCard.setVisibility(View.VISIBLE);
                } else {
                    AppConfig.VehicleBean vehicleBean = (AppConfig.VehicleBean) dressBean;

                    String videoUrl = vehicleBean.mp4;
                    if (StringUtil.isNotEmpty(videoUrl)) {
                        AnimView animView = new AnimView(getContext());
                        animView.setLoop(Integer.MAX_VALUE);
                        // The lambda captures the AnimView built above so the callback can attach
                        // and play that same instance.
                        DownloadUtil.INSTANCE.downloadFile(videoUrl, FileConfig.getVehicleDir(), (filePath) -> playVehicleAnim(animView, filePath));
                    }
                    // Vehicles always use the normal room background type behind the animation.
                    ImageLoadUtils.loadRoundedImage(RoomBgType.getUrl(RoomBgType.NORMAL.code), binding.vehicleImgView, 8);
                    binding.layoutVehicleBg.setVisibility(View.VISIBLE);
                }
            } else if (isEnterEffect) {
                AppConfig.EnterEffectBean enterEffectBean = (AppConfig.EnterEffectBean) dressBean;

                // The nickname is shortened to 4 characters first, so the bold range stays short.
                String currentUser = StringUtil.ellipsize(UserInfoProvider.getInstance().getNickname(), 4);
                // Two leading spaces are added, so the nickname starts at index 2. With the
                // nickname "Alex", divideIndex = 2 + 4 = 6, so characters 2 to 6 are bold, which
                // matches the name when the formatted string begins with it.
                String enterMessage = "  " + ResUtil.getFormattedString(R.string.enter_effect_bag_detail, currentUser);
                int divideIndex = 2 + currentUser.length();
                playEnterEffect(enterEffectBean.svga, enterMessage, enterEffectBean.text_color, 2, divideIndex);
            } else {
                AppConfig.BubbleBean bubbleBean = (AppConfig.BubbleBean) dressBean;

                // Renders the bubble with the current user's nickname in its text, colored by the
                // bubble's own text color.
                binding.bubbleView.setSceneBubble(bubbleBean, true, BubbleView.SceneType.Other);
                binding.bubbleDesc.setText(ResUtil.getFormattedString(R.string.bubble_detail_desc, UserInfoProvider.getInstance().getValue().user_info.nickname));
                binding.bubbleDesc.setTextColor(Color.parseColor(bubbleBean.text_color));
                binding.layoutBubble.setVisibility(View.VISIBLE);
            }
        } else if (isRings) {
            AppConfig.RingsBean ringsBean = (AppConfig.RingsBean) dressBean;
            // Rings, avatar boxes, mics and spirits use fixed preview views and skip the panel
            // resize above.
            binding.ringView.showRing(ringsBean.getId());
            binding.ringView.setVisibility(View.VISIBLE);
        } else if (isAvatarBox) {
            String avatarUrl = UserInfoProvider.getInstance().getValue().user_info.avatar;
            binding.avatarView.showAvatar(avatarUrl, ((AppConfig.AvatarBoxBean) dressBean).getId());

            binding.avatarView.setVisibility(View.VISIBLE);
        } else if (isMic) {
            ImageLoadUtilsX.loadUrl(((AppConfig.MicBean) dressBean).webp, binding.micView);
            binding.micView.setVisibility(View.VISIBLE);
        } else if (isSpirit) {
            // Spirits reuse the mic image view for their webp preview.
            ImageLoadUtilsX.loadUrl(((AppConfig.SpiritBean) dressBean).webp, binding.micView);
            binding.micView.setVisibility(View.VISIBLE);
        }

        // This expiry text is shown for every dress type, including ones with no preview branch
        // above.
        binding.dressDesc.setText(dressBean.expireTime);
        binding.dressDesc.setVisibility(View.VISIBLE);

        // Cards toggle between put on and take off. Room backgrounds and rings get the plain
        // label, which only closes the dialog. Spirits use the using and not-using labels.
        // Bubbles, enter effects and vehicles show "use" when not equipped, and the rest show put
        // on. Each label maps back to an action in onClick.
        if (isCard) {
            binding.bottomBtn.setText(equipped ? R.string.dress_put_off : R.string.dress_put_on);
        } else {
            if (!isRoomBg && !isRings) {
                if (isSpirit) {
                    binding.bottomBtn.setText(equipped ? R.string.bag_detail_using : R.string.bag_detail_not_using);
                } else {
                    binding.bottomBtn.setText(equipped ? R.string.dress_put_off : isBubble || isEnterEffect || isVehicle ? R.string.bag_exp_use : R.string.dress_put_on);
                }
            } else {
                binding.bottomBtn.setText(R.string.bag_detail_use);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The action is decided from the displayed label, so the labels set in bindItem and the
        // strings compared here must stay in step.
        if (v == binding.bottomBtn) {
            TextView textView = (TextView) v;
            String textStr = textView.getText().toString();
            // The plain label and the active double-experience label only close the dialog; no
            // request is sent.
            if (StringUtil.equalsStr(textStr, ResUtil.getString(R.string.bag_detail_use))
                    || StringUtil.equalsStr(textStr, ResUtil.getString(R.string.bag_exp_using))) {
                dismiss();
            } else if (StringUtil.equalsStr(textStr, ResUtil.getString(R.string.study_come))) {
                WebViewLauncher.openWeekdayActivity();
            } else {
                boolean isCard = item instanceof AppConfig.HomeCardBean;
                boolean isBubble = item instanceof AppConfig.BubbleBean;
                boolean isAvatarBox = item instanceof AppConfig.AvatarBoxBean;
                boolean isMic = item instanceof AppConfig.MicBean;
                boolean isPropCard = item instanceof AppConfig.PropCardBean;
                boolean isTitle = item instanceof AppConfig.TitleBean;
                boolean isSpirit = item instanceof AppConfig.SpiritBean;
                boolean isEnterEffect = item instanceof AppConfig.EnterEffectBean;
                boolean isVehicle = item instanceof AppConfig.VehicleBean;

                // Only these three labels count as putting on or using. Any other label, such as
                // take off or "using", means a take-off request.
                boolean canUseAgain = StringUtil.equalsStr(textView.getText().toString(), ResUtil.getString(R.string.bag_exp_use));
                boolean putOn = canUseAgain || StringUtil.equalsStr(textView.getText().toString(), ResUtil.getString(R.string.dress_put_on)) ||
                        StringUtil.equalsStr(textView.getText().toString(), ResUtil.getString(R.string.bag_detail_not_using));

                // A double-experience card goes to useProp only when the label means use. Other
                // prop cards reach the branch below, where only the discount ring card opens the
                // dress screen and the rest do nothing.
                boolean canUseProp = isPropCard && ((AppConfig.PropCardBean) item).id == PropCardEnum.DOUBLE_EXP.id && putOn;
                if (canUseProp) {
                    useProp();
                } else if (isPropCard) {
                    if (((AppConfig.PropCardBean) item).id == PropCardEnum.DISCOUNT_RING_CARD_8.id) {
                        DressNewActivity.Companion.start(v.getContext());
                    }
                } else if (isAvatarBox) {
                    // Avatar boxes, mics and titles have their own endpoints. Spirits, cards,
                    // bubbles, enter effects and vehicles share the typed dress endpoint.
                    changeAvatarBox(((AppConfig.AvatarBoxBean) item).getId(), putOn);
                } else if (isMic) {
                    changeMic(((AppConfig.MicBean) item).getId(), putOn);
                } else if (isSpirit) {
                    changeDressWithType(((AppConfig.SpiritBean) item).getId(), DressType.SPIRIT.code, putOn);
                } else if (isTitle) {
                    changeTitle(((AppConfig.TitleBean) item).getId(), putOn);
                } else if (isCard) {
                    int type = DressType.HOME_CARD.code;
                    int dressId = ((AppConfig.HomeCardBean) item).getId();

                    changeDressWithType(dressId, type, putOn);
                } else if (isBubble) {
                    int type = DressType.BUBBLE.code;
                    int dressId = ((AppConfig.BubbleBean) item).getId();

                    changeDressWithType(dressId, type, putOn);
                } else if (isEnterEffect) {
                    int type = DressType.ENTER_EFFECT.code;
                    int dressId = ((AppConfig.EnterEffectBean) item).getId();

                    changeDressWithType(dressId, type, putOn);
                } else if (isVehicle) {
                    int type = DressType.Vehicle.code;
                    int dressId = ((AppConfig.VehicleBean) item).getId();

                    changeDressWithType(dressId, type, putOn);
                }
            }
        }
    }

    private void changeAvatarBox(int id, boolean put_on) {
        // Turns the boolean into the server's change-type code. The same mapping is used by the
        // other change methods.
        int putStatus = put_on ? DressChangeType.PUT_ON.code : DressChangeType.TAKE_OFF.code;
        ApiHelper.request(
                WKNetWorkApi.getMallService().changeAvatarState(id, putStatus, 0),
                new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        if (listener != null) {
                            listener.onAvatarChanged(position, put_on);
                        }
                        // The listener is told before the dialog closes, so it can update the row
                        // at this position.
                        dismiss();
                    }

                    @Override
                    public void onFailure(NetworkThrowable e) {
                        // On failure only a toast is shown, and the dialog stays open so the user
                        // can tap again.
                        ToastUtil.show2(e.getMessage());
                    }
                }
        );
    }

    //切换装扮
    private void changeDressWithType(int id, int type, boolean put_on) {
        int putStatus = put_on ? DressChangeType.PUT_ON.code : DressChangeType.TAKE_OFF.code;
        ApiHelper.request(
                WKNetWorkApi.getMallService().changeDressState(id, putStatus, type, 0),
                new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        if (listener != null) {
                            listener.onDressChanged(position, put_on);
                        }
                        dismiss();
                    }

                    @Override
                    public void onFailure(NetworkThrowable e) {
                        ToastUtil.show2(e.getMessage());
                    }
                }
        );
    }

    //切换麦序
    private void changeMic(int id, boolean put_on) {
        int putStatus = put_on ? DressChangeType.PUT_ON.code : DressChangeType.TAKE_OFF.code;
        ApiHelper.request(
                WKNetWorkApi.getMallService().changeMicState(id, putStatus, 0),
                new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        if (listener != null) {
                            listener.onMicChanged(position, put_on);
                        }
                        dismiss();
                    }

                    @Override
                    public void onFailure(NetworkThrowable e) {
                        ToastUtil.show2(e.getMessage());
                    }
                }
        );
    }

    //变更称号
    private void changeTitle(int id, boolean putOn) {
        int status = putOn ? DressChangeType.PUT_ON.code : DressChangeType.TAKE_OFF.code;
        ApiHelper.request(
                WKNetWorkApi.getMallService().changeTitleState(id, status),
                new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        if (listener != null) {
                            listener.onTitleChanged(position, putOn);
                        }
                        dismiss();
                    }

                    @Override
                    public void onFailure(NetworkThrowable e) {
                        ToastUtil.show2(e.getMessage());
                    }
                }
        );
    }


    //使用道具卡
    private void useProp() {
        // This takes no id: the double-experience card is used by type alone, and the listener
        // only gets the position.
        ApiHelper.request(WKNetWorkApi.getMallService().useDoubleXpPropCard(),
                new BaseAutoObserver<BaseResponse<Void>>(disposables) {
                    @Override
                    public void onSuccess(BaseResponse<Void> response) {
                        if (listener != null) {
                            listener.onPropUsed(position);
                        }
                        // The toast appears only on success; failures show the server's message
                        // instead.
                        ToastUtil.showById(R.string.bag_exp_active_success);
                        dismiss();
                    }

                    @Override
                    public void onFailure(NetworkThrowable e) {
                        ToastUtil.show2(e.getMessage());
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before bindItem runs, because every bind method writes to its
        // views.
        binding = inflateBinding(BagDetailDialogBinding.class);
        setContentView(binding.getRoot());
        bindItem();
    }

    /**
     * Set in the constructor and read by every request callback.
     */
    private OnBtnClickListener listener;

    /**
     * One callback per request kind. Each gets the position given to the constructor, and the
     * change callbacks also get whether the item was put on.
     */
    public interface OnBtnClickListener {
        void onPropUsed(int position);

        void onAvatarChanged(int position, boolean put_on);

        void onDressChanged(int position, boolean put_on);

        void onMicChanged(int position, boolean put_on);

        void onTitleChanged(int position, boolean put_on);
    }
}
